/*
 * Keeps the text-editing context menu from ever appearing. One shared callback turns down both the
 * selection and the insertion action modes, and long press is switched off as well.
 */
package com.alteto.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * An EditText that never shows the copy/paste menu: its selection and insertion action modes are
 * refused, and a long press does nothing.
 */
public class NullMenuEditText extends EditText {

    public NullMenuEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Returning false from onCreateActionMode cancels the mode before any menu is built.
        ActionMode.Callback none = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        setCustomSelectionActionModeCallback(none);
        setCustomInsertionActionModeCallback(none);
        // With long click off, a long press cannot start text selection.
        setLongClickable(false);
    }
}
