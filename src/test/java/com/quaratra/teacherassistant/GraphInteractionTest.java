/*
 * Drives the two-image interaction tool from the fun-AI tab. Both picture slots must be filled,
 * the typed prompt becomes the task's qwaisthdreferenceInfo field, and the task's image field
 * holds both uploads joined by a comma. picture writes PNGs of chosen sizes, so each slot's shown
 * picture can be told apart by shape. shows waits for a slot's drawable and compares its width
 * with its height.
 */
package com.quaratra.teacherassistant;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.quaratra.teacherassistant.ui.activity.GraphInteraction;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import standin.Host;
import standin.StandInMedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 22: two-image interaction, from the fun-AI tab with two pictures to the work in "my works". */
public class GraphInteractionTest extends OneClickFilmTest {
    @Test
    public void twoPicturesMakeAWork() throws Exception {
        GraphInteraction screen = openTool();
        click(screen, R.id.imag_sctp);
        // 60×120 is taller than wide and 120×60 is wider than tall, which is what the two shows
        // checks below tell apart.
        pick(screen, picture(60, 120));
        click(screen, R.id.imag_sctp1);
        pick(screen, picture(120, 60));
        // With wide=false, the 60×120 picture gives 60 > 120, which is false, and false == false
        // returns true.
        assertTrue("first slot shows the tall picture", shows(screen.findViewById(R.id.imag_sctp), false));
        assertTrue("second slot shows the wide picture", shows(screen.findViewById(R.id.imag_sctp1), true));
        type(screen, R.id.edit_input, "两人击掌");
        click(screen, R.id.text_submint);
        confirmCreated(screen);

        assertEquals("剩余20灵感点", pointsShown(myWorksShow("两人击掌")));
        JsonObject task = lastTask();
        assertEquals("双图互动", task.get("tasktype").getAsString());
        assertEquals("两人击掌", task.get("qwaisthdreferenceInfo").getAsString());
        // Two uploaded URLs separated by one comma split into two parts; a single picture would
        // give 1.
        assertEquals(2, task.get("image").getAsString().split(",").length);
    }

    @Test
    public void secondPictureIsRequired() throws Exception {
        GraphInteraction screen = openTool();
        click(screen, R.id.imag_sctp);
        pick(screen, png(1));
        click(screen, R.id.text_submint);
        assertTrue(toastIs("请上传两张图片"));
        // Only the first slot was filled, so no task may exist on the server.
        assertTrue(server.tasks(token).isEmpty());
    }

    @Test
    public void failedRequestsAreShown() throws Exception {
        GraphInteraction screen = openTool();
        click(screen, R.id.imag_sctp);
        pick(screen, png(1));
        click(screen, R.id.imag_sctp1);
        pick(screen, png(2));
        type(screen, R.id.edit_input, "两人击掌");
        // The retry reopens the second slot, imag_sctp1, not the first.
        assertFailuresShown(screen, () -> click(screen, R.id.imag_sctp1), png(3));
    }

    @Test
    public void leavingWhileUploadingIsSafe() throws Exception {
        toHome();
        click(home, R.id.linear_member);
        click(home, R.id.imag_sthd);
        // The upload that is left belongs to the second slot's picker.
        leaveWhileUploading(GraphInteraction.class, s -> click(s, R.id.imag_sctp1), png(1));
    }


    private GraphInteraction openTool() {
        return fromFunTab(R.id.imag_sthd, GraphInteraction.class);
    }

    private static File picture(int w, int h) throws Exception {
        File f = Files.createTempFile("pick", ".png").toFile();
        // Files.createTempFile gives a fresh name on each call, so the two pictures never share a
        // file.
        StandInMedia.png(f.toPath(), w, h, w * h);
        return f;
    }

    /** Waits until the view shows a loaded picture; true when it is wider than tall. */
    private static boolean shows(ImageView view, boolean wide) {
        // Waits up to 10 s for a drawable with a positive intrinsic width, because the picture is
        // shown some time after the pick.
        assertTrue("picture loaded", Host.settle(() -> view.getDrawable() != null && view.getDrawable().getIntrinsicWidth() > 0, 10000));
        Drawable d = view.getDrawable();
        // Returns true when the shape matches the request: wide=true needs width > height (e.g.
        // 120×60), and wide=false needs width ≤ height (e.g. 60×120).
        return (d.getIntrinsicWidth() > d.getIntrinsicHeight()) == wide;
    }
}
