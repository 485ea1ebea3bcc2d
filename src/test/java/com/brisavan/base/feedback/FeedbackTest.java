/*
 * Takes one feedback form through each kind of rejection before a successful send: a malformed
 * email, a blank message, then a server error. After each rejection it checks that no feedback row
 * reached the fake store or that the screen stayed open. All the steps share one activity and its
 * fields, so their order matters: each step corrects only what the previous step left wrong.
 */
package com.brisavan.base.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.brisavan.base.AppTest;
import com.brisavan.base.R;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

public class FeedbackTest extends AppTest {

    @Test
    public void feedbackIsSentOnlyWithAValidEmailAndMessage() {
        MainDashboardActivity dashboard = signIn("9876543210");
        dashboard.findViewById(R.id.llFeedback).performClick();
        FeedbackActivity feedback = next(dashboard, FeedbackActivity.class);
        EditText email = feedback.findViewById(R.id.etEmail);
        EditText message = feedback.findViewById(R.id.etMessage);
        TextInputLayout tilEmail = feedback.findViewById(R.id.tilEmail);
        TextInputLayout tilMessage = feedback.findViewById(R.id.tilMessage);

        // An address with no top-level domain is refused with the email error, even though the
        // message is valid.
        email.setText("asha@example");
        message.setText("The saree arrived well packed and on time.");
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals(feedback.getString(R.string.please_enter_valid_email), String.valueOf(tilEmail.getError()));

        email.setText("asha@example.com");
        // Editing the email clears its error straight away, without another submit.
        assertFalse(tilEmail.isErrorEnabled());
        // A message of only spaces counts as empty and raises the message error.
        message.setText("   ");
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals(feedback.getString(R.string.please_enter_valid_message), String.valueOf(tilMessage.getError()));
        // The one-second idle gives any stray request time to land, so the empty feedbacks table
        // shows that nothing was sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(api.store().rows("feedbacks").isEmpty());

        message.setText("The saree arrived well packed and on time.");
        // Forcing status 500 on the feedback endpoint brings up the network alert; the four-second
        // idle afterwards shows that a failed send does not close the screen.
        api.store().forceStatus("/api/feedbacks", 500);
        feedback.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> visibleTexts(feedback).contains(feedback.getString(R.string.alert_ws_network)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(feedback.isFinishing());

        // Once the forced status is cleared, the same filled form goes through on the next submit.
        api.store().clearForcedStatus();
        feedback.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> visibleTexts(feedback).contains("Thank you for your feedback!"));
        List<JsonObject> rows = api.store().rows("feedbacks");
        assertEquals(1, rows.size());
        assertEquals("asha@example.com", rows.get(0).get("email").getAsString());
        assertEquals("The saree arrived well packed and on time.", rows.get(0).get("description").getAsString());
        // The stored row carries the signed-in user's id, which comes from the session rather than
        // from anything typed into the form.
        assertEquals("a5e40000-0000-4000-8000-000000000001", rows.get(0).get("userId").getAsString());
        // The screen closes itself after the thank-you message is shown.
        waitFor(feedback::isFinishing);
    }
}
