package com.quaratra.teacherassistant;

import android.content.Intent;
import android.view.View;

import com.quaratra.teacherassistant.ui.activity.GuidePage;
import com.quaratra.teacherassistant.ui.activity.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Job 1: the launcher GuidePage leads through the guide to HomeActivity. */
public class StartTest extends AppTest {
    @Test
    public void guideLeadsHome() {
        GuidePage guide = open(GuidePage.class);
        for (int step = 1; step <= 5; step++) {
            click(guide, R.id.text_next);
            assertNull("still on the guide at step " + step, nextStarted(guide));
        }
        assertEquals(View.VISIBLE, guide.findViewById(R.id.linear_six).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.text_skip).getVisibility());
        click(guide, R.id.text_next);
        Intent home = nextStarted(guide);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void skipLeadsHome() {
        GuidePage guide = open(GuidePage.class);
        click(guide, R.id.text_next);
        click(guide, R.id.text_skip);
        assertEquals(HomeActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
    }
}
