/*
 * Shows the tip of a push as an AlertDialog built from the "data" extra, and finishes the activity
 * once the dialog goes away. The builder sets the title, the message and the dismiss listener.
 * Buttons are then set on the created dialog, one per entry of btns, in positive, negative,
 * neutral order. A missing or malformed extra throws, and the catch finishes the activity at once.
 */
package com.velviria.core.action.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import app.action.AppActionRouter;

/**
 * The tip of push action 107: "data" is a JSON object with title, content and btns (each a name,
 * an action id and its actioncontent). Up to three buttons hand their action to AppActionRouter;
 * any button or dismissal closes the page. Unreadable data closes it at once.
 */
public class TipDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            JSONObject data = new JSONObject(getIntent().getStringExtra("data"));
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(data.optString("title"))
                    .setMessage(data.optString("content"))
                    .setOnDismissListener(dialog -> finish());
            JSONArray btns = data.optJSONArray("btns");
            // AlertDialog has only three button slots, so entries past the third are ignored; for
            // example, five btns give a count of 3.
            int count = btns == null ? 0 : Math.min(btns.length(), 3);
            int[] which = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
            AlertDialog dialog = builder.create();
            for (int i = 0; i < count; i++) {
                JSONObject btn = btns.getJSONObject(i);
                // After the action runs, the AlertDialog dismisses itself, and the dismiss
                // listener then finishes the activity.
                dialog.setButton(which[i], btn.optString("name"), (d, w) -> new AppActionRouter().handleAction(this, btn.optString("action"), btn.optString("actioncontent")));
            }
            if (count == 0) {
                // With no buttons, an OK button with an empty listener still gives the user a way
                // to dismiss the dialog.
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), (d, w) -> { });
            }
            dialog.show();
        } catch (Exception e) {
            finish();
        }
    }
}
