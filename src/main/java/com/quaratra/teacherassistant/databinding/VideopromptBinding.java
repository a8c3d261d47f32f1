/*
 * Gathers the views of the videoprompt layout into one object: seven EditText fields, the included
 * layout and one TextView, each resolved once and exposed as a final field. inflate builds the
 * tree from R.layout.videoprompt and hands its root to bind. bind checks the ids in the order
 * below and either returns a fully populated binding or throws, naming the first id it could not
 * find.
 */
package com.quaratra.teacherassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaratra.teacherassistant.R;

public final class VideopromptBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText editBcyq;

    @NonNull
    public final EditText editDzbh;

    @NonNull
    public final EditText editHmms;

    @NonNull
    public final EditText editHmzt;

    @NonNull
    public final EditText editJtxg;

    @NonNull
    public final EditText editSccj;

    @NonNull
    public final EditText editZttz;

    /**
     * Nested binding created in bind from the view with id included.
     */
    @NonNull
    public final TitleBslayoutBinding included;

    @NonNull
    public final TextView textSubmint;

    /**
     * Only bind calls this, and only after every lookup succeeded, so none of these arguments is
     * null.
     */
    private VideopromptBinding(@NonNull RelativeLayout rootView, @NonNull EditText editBcyq,
            @NonNull EditText editDzbh, @NonNull EditText editHmms, @NonNull EditText editHmzt,
            @NonNull EditText editJtxg, @NonNull EditText editSccj, @NonNull EditText editZttz,
            @NonNull TitleBslayoutBinding included, @NonNull TextView textSubmint) {
        this.rootView = rootView;
        this.editBcyq = editBcyq;
        this.editDzbh = editDzbh;
        this.editHmms = editHmms;
        this.editHmzt = editHmzt;
        this.editJtxg = editJtxg;
        this.editSccj = editSccj;
        this.editZttz = editZttz;
        this.included = included;
        this.textSubmint = textSubmint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideopromptBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing no parent and false, so the caller must add getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideopromptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater only takes layout params from parent; attaching
        // happens below when requested, and then parent must not be null.
        View root = inflater.inflate(R.layout.videoprompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing id throws with the root already in the parent.
        return bind(root);
    }

    @NonNull
    public static VideopromptBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Leaving this block early means a lookup returned null, with id holding that id; this
        // order decides which id is reported when several are absent.
        missingId: {
            id = R.id.edit_bcyq;
            EditText editBcyq = ViewBindings.findChildViewById(rootView, id);
            if (editBcyq == null) {
                break missingId;
            }

            id = R.id.edit_dzbh;
            EditText editDzbh = ViewBindings.findChildViewById(rootView, id);
            if (editDzbh == null) {
                break missingId;
            }

            id = R.id.edit_hmms;
            EditText editHmms = ViewBindings.findChildViewById(rootView, id);
            if (editHmms == null) {
                break missingId;
            }

            id = R.id.edit_hmzt;
            EditText editHmzt = ViewBindings.findChildViewById(rootView, id);
            if (editHmzt == null) {
                break missingId;
            }

            id = R.id.edit_jtxg;
            EditText editJtxg = ViewBindings.findChildViewById(rootView, id);
            if (editJtxg == null) {
                break missingId;
            }

            id = R.id.edit_sccj;
            EditText editSccj = ViewBindings.findChildViewById(rootView, id);
            if (editSccj == null) {
                break missingId;
            }

            id = R.id.edit_zttz;
            EditText editZttz = ViewBindings.findChildViewById(rootView, id);
            if (editZttz == null) {
                break missingId;
            }

            id = R.id.included;
            View included = ViewBindings.findChildViewById(rootView, id);
            if (included == null) {
                break missingId;
            }
            // Reached only when the included view exists, so a missing include is reported under
            // R.id.included.
            TitleBslayoutBinding includedBinding = TitleBslayoutBinding.bind(included);

            id = R.id.text_submint;
            TextView textSubmint = ViewBindings.findChildViewById(rootView, id);
            if (textSubmint == null) {
                break missingId;
            }

            // The root passed to bind must be a RelativeLayout, or this cast throws
            // ClassCastException after all lookups pass.
            return new VideopromptBinding((RelativeLayout) rootView, editBcyq, editDzbh, editHmms,
                    editHmzt, editJtxg, editSccj, editZttz, includedBinding, textSubmint);
        }
        // Turns the numeric id into its resource name: if edit_bcyq and edit_dzbh are found but
        // edit_hmms is not, the message ends in id/edit_hmms.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
