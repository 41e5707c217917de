/*
 * Drives the coach consultation flows under Robolectric against the local backend. The flows are
 * buying a pack through the payment screen, asking a question with text, a picture or a voice
 * note, rating an ended serve and being offered a tip, and opening a course coach thread from a
 * push. setUp starts the backend and stores consent. Each test then logs in through home,
 * coachThread or login. The local tap helper waits a second and clears ClickUtils.lastClickTime
 * before each click. shown polls the shown dialogs for one of a given type. Outcomes are read from
 * the store's orders, consultations, consultServes and topicComments collections and from the
 * screens' views.
 */
package com.pelnetra.app.ball.module.main;

import static com.pelnetra.app.ball.JobTestSupport.backend;
import static com.pelnetra.app.ball.JobTestSupport.consentStored;
import static com.pelnetra.app.ball.JobTestSupport.idleUntil;
import static com.pelnetra.app.ball.JobTestSupport.launch;
import static com.pelnetra.app.ball.JobTestSupport.login;
import static com.pelnetra.app.ball.JobTestSupport.nextStarted;
import static com.pelnetra.app.ball.JobTestSupport.wechatPaid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.application.AppApplication;
import com.pelnetra.app.ball.entity.MultiTopicsEntity;
import com.pelnetra.app.ball.entity.PushBody;
import com.pelnetra.app.ball.entity.WXParamsInfo;
import com.pelnetra.app.ball.module.ability.CoachConsultActivity;
import com.pelnetra.app.ball.module.homeworks.CoachInteractionActivity;
import com.pelnetra.app.ball.module.homeworks.HomeWorksDetailNewActivity;
import com.pelnetra.app.ball.module.homeworks.ReleaseTopicActivity;
import com.pelnetra.app.ball.module.homeworks.SubmitConsultActivity;
import com.pelnetra.app.ball.module.mine.WxPaymentActivity;
import com.pelnetra.app.ball.widget.dialog.AudioRecordDialog;
import com.pelnetra.app.ball.widget.dialog.EvaluationDialog;
import com.pelnetra.app.ball.widget.dialog.PurchaseServerDialog;
import com.pelnetra.app.ball.widget.dialog.RewardDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import app.mp3.Mp3Recorder;
import app.service.UserSession;
import app.util2.ClickUtils;
import standin.backend.BackendServer;
import standin.backend.Store;

/** Ask the coach (buy a consultation pack, chat, rate, tip). */
@RunWith(RobolectricTestRunner.class)
public class CoachConsultJobTest {

    /**
     * Set in setUp. orderPack and lastOrder read its store, which is why they are instance methods
     * while the other helpers are static.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = backend();
        // Consent is stored before any screen starts, so the splash can go on to the main screen
        // in home.
        consentStored();
    }

    @Test
    public void askCoachBuysAPackThenChats() throws Exception {
        View ask = home("13800000001");
        // orderPack leaves the order unpaid. Payment is confirmed separately below, using the
        // order's id.
        WxPaymentActivity pay = orderPack(ask);
        JsonObject order = lastOrder();
        assertEquals(990, order.get("amount").getAsInt());
        wechatPaid(order.get("id").getAsString());
        // Once payment is confirmed, the payment screen finishes and exactly one consultation
        // exists for u1.
        assertTrue(pay.isFinishing());
        assertEquals(1, server.store.where("consultations", "uid", "u1").size());

        // With a consultation in place, asking the coach now opens the chat instead of the
        // purchase dialog.
        tap(ask);
        CoachConsultActivity chat = launch(nextStarted("the chat"));
        idleUntil("the open window", () -> chat.findViewById(R.id.cv).getVisibility() == View.VISIBLE);
        tap(chat.findViewById(R.id.tv_speak));
        SubmitConsultActivity submit = launch(nextStarted("the question screen"));
        ((EditText) submit.findViewById(R.id.tv_speak)).setText("教练，我的投篮姿势对吗？");
        tap(submit.findViewById(R.id.tv_submit));
        idleUntil("the question to be sent", submit::isFinishing);
        // Gives the chat the question screen's OK result by hand, as it would get when that screen
        // finishes.
        shadowOf(chat).receiveResult(submit.getIntent(), Activity.RESULT_OK, null);
        RecyclerView list = chat.findViewById(R.id.rv_list);
        // The sent question is expected at position 0 of the chat list.
        idleUntil("the question in the chat", () -> list.findViewHolderForAdapterPosition(0) != null);
        TextView asked = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_student_content);
        assertEquals("教练，我的投篮姿势对吗？", asked.getText().toString());
    }

    @Test
    public void aHomeworkCardReachesTheChatWithItsVideoFrame() throws Exception {
        login("13800000002");
        HomeWorksDetailNewActivity homework = launch(new Intent(RuntimeEnvironment.getApplication(), HomeWorksDetailNewActivity.class)
                .putExtra(HomeWorksDetailNewActivity.EXTRA_HOMEWORK_ID, "h3"));
        idleUntil("the homework", () -> homework.attachments != null);
        tap(homework.findViewById(R.id.fl_ask_coach));
        CoachConsultActivity chat = launch(nextStarted("the chat"));
        idleUntil("the card", () -> chat.findViewById(R.id.ll_send_clock).getVisibility() == View.VISIBLE);
        // Counted first, so the card comment this test sends is the row at index before.
        int before = server.store.where("topicComments", "topicId", "ct1").size();
        tap(chat.findViewById(R.id.tv_send));
        idleUntil("the card sent", () -> server.store.where("topicComments", "topicId", "ct1").size() > before);
        JsonObject card = server.store.where("topicComments", "topicId", "ct1").get(before)
                .getAsJsonArray("attachments").get(0).getAsJsonObject().getAsJsonObject("homework");
        // The card's image URL is the homework video's URL on the backend plus a frame-at-offset-1
        // query, so the chat shows a frame of the video.
        assertEquals(server.baseUrl() + "files/video/h3.mp4?vframe/jpg/offset/1", Store.str(card, "imageUrl"));
    }

    @Test
    public void aCancelledPaymentLeavesTheOrderUnpaidAndNoConsultation() throws Exception {
        View ask = home("13800000001");
        WxPaymentActivity pay = orderPack(ask);
        // Reports pay result -2 to the data manager, the value this test uses for a cancelled
        // payment. The screen must show the cancel toast and stay open.
        AppApplication.dataManager.onPayResult(-2);

        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals(0, lastOrder().get("status").getAsInt());
        // Clears the recorded dialogs, so shown finds the purchase dialog opened by the next tap
        // and not the one from orderPack.
        ShadowDialog.reset();
        tap(ask);
        // With still no consultation, asking again offers the purchase.
        shown(PurchaseServerDialog.class);
        assertTrue(server.store.where("consultations", "uid", "u1").isEmpty());
    }

    @Test
    public void aClosedWindowOffersRenewalWithACoach() throws Exception {
        CoachConsultActivity chat = closedChat();
        assertEquals("已关闭", ((TextView) chat.findViewById(R.id.tv_close_text)).getText().toString());
        assertEquals(View.GONE, chat.findViewById(R.id.cv).getVisibility());
        TextView unlock = chat.findViewById(R.id.tv_unlock);
        // The renewal offer only appears once the window state has loaded.
        idleUntil("the renewal offer", () -> unlock.getVisibility() == View.VISIBLE);
        assertEquals("9.9元 继续咨询", unlock.getText().toString());

        tap(unlock);
        PurchaseServerDialog buy = shown(PurchaseServerDialog.class);
        // When renewing, the dialog shows the coach list. Buying passes coach co1 in the payment
        // params' extra info.
        assertEquals(View.VISIBLE, buy.rvCoach.getVisibility());
        buy.findViewById(R.id.tv_confirm_buy).performClick();
        WXParamsInfo params = (WXParamsInfo) nextStarted("the payment screen").getSerializableExtra(WxPaymentActivity.EXTRA_PARAMS);
        assertEquals("co1", params.getExtraInfo().get("coachId"));
    }

    @Test
    public void anEndedServeIsRatedOnceThenATipIsOffered() throws Exception {
        CoachConsultActivity chat = closedChat();
        RecyclerView list = chat.findViewById(R.id.rv_list);
        // The rating card is the third row of the chat list.
        idleUntil("the rating card", () -> list.findViewHolderForAdapterPosition(2) != null);
        View card = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_evaluation_no);
        assertEquals(View.VISIBLE, card.getVisibility());
        tap(card);
        EvaluationDialog rate = shown(EvaluationDialog.class);
        // Submits without choosing a score, so the stored score of 5 is the dialog's starting
        // value.
        tap(rate.findViewById(R.id.tv_submit));

        // Rating opens the tip dialog.
        RewardDialog tip = shown(RewardDialog.class);
        JsonObject stored = server.store.find("consultServes", "sv2").getAsJsonObject("rate");
        assertEquals(5, stored.get("score").getAsInt());
        // Once the serve is rated, the card hides its unrated part.
        idleUntil("the rated card", () -> list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_evaluation_no).getVisibility() == View.GONE);
        tap(tip.findViewById(R.id.tv_confirm));
        assertEquals(WxPaymentActivity.class.getName(), nextStarted("the tip payment").getComponent().getClassName());
    }

    @Test
    public void aQuestionNeedsTextOrFilesAndHoldsAtMost200Characters() throws Exception {
        login("13800000002");
        SubmitConsultActivity submit = questionForm();
        int before = server.store.list("topicComments").size();
        tap(submit.findViewById(R.id.tv_submit));
        // Empty text and no files are refused with the prompt toast.
        assertEquals("请输入想咨询的问题", ShadowToast.getTextOfLatestToast());

        EditText text = submit.findViewById(R.id.tv_speak);
        // Types 250 copies of one character. The field keeps 200, the counter reads 200/200, and
        // the stored content is 200 characters long.
        text.setText(new String(new char[250]).replace('\0', '球'));
        assertEquals("200/200", ((TextView) submit.findViewById(R.id.tv_text_length)).getText().toString());
        tap(submit.findViewById(R.id.tv_submit));
        idleUntil("the question to be sent", submit::isFinishing);
        assertEquals(before + 1, server.store.list("topicComments").size());
        // Index 1 expects u2 to have exactly one earlier row in topicComments, so the new question
        // is the second.
        assertEquals(200, server.store.where("topicComments", "uid", "u2").get(1).get("content").getAsString().length());
    }

    @Test
    public void aPictureThatFailsToUploadIsReportedAndNothingIsSent() throws Exception {
        login("13800000002");
        SubmitConsultActivity submit = questionForm();
        int before = server.store.list("topicComments").size();
        LocalMedia removed = new LocalMedia();
        // Points at a file in the cache directory that is never created, so its upload fails.
        removed.setPath(new File(RuntimeEnvironment.getApplication().getCacheDir(), "removed.png").getPath());
        submit.onActivityResult(SubmitConsultActivity.REQUEST_IMAGE, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(removed))));
        tap(submit.findViewById(R.id.tv_submit));
        idleUntil("the failure", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("上传失败"));
        // After the failure the form is not finishing and no progress dialog is showing, and no
        // comment was stored.
        assertFalse(submit.isFinishing() || submit.progressDialog.isShowing());
        assertEquals(before, server.store.list("topicComments").size());
    }

    @Test
    public void aVoiceNoteIsRecordedAndSentWithItsLength() throws Exception {
        login("13800000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int reads = 5;
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int left = reads;

            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                // Each of the first reads calls fills the whole buffer with a sine wave of
                // amplitude 8000. After that, every call returns 0 samples.
                if (left-- <= 0) {
                    try {
                        Thread.sleep(5); // the mic is silent once the tone has been heard
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    return 0;
                }
                for (int i = 0; i < sizeInShorts; i++) {
                    audioData[offsetInShorts + i] = (short) (8000 * Math.sin(i / 10.0));
                }
                return sizeInShorts;
            }
        });
        SubmitConsultActivity submit = questionForm();
        tap(submit.findViewById(R.id.iv_audio));
        AudioRecordDialog record = shown(AudioRecordDialog.class);
        tap(record.findViewById(R.id.iv_start_record));
        idleUntil("the recording", () -> record.findViewById(R.id.ll_recording).getVisibility() == View.VISIBLE);
        // Waits until the recorder reports a volume above 0, so the tone has been read before
        // recording stops.
        idleUntil("the tone", () -> Mp3Recorder.getInstance().getVolume() > 0);
        tap(record.findViewById(R.id.iv_stop_record));
        // Also waits for the encoder thread to end, so the mp3 file is complete before the note is
        // submitted.
        idleUntil("the recorded file", () -> record.findViewById(R.id.ll_audio).getVisibility() == View.VISIBLE
                && !Mp3Recorder.getInstance().mp3Encoder.isAlive());
        tap(record.findViewById(R.id.rb_submit));
        assertFalse(record.isShowing());

        tap(submit.findViewById(R.id.tv_submit));
        idleUntil("the note to be sent", submit::isFinishing);
        JsonObject note = server.store.where("topicComments", "uid", "u2").get(1).getAsJsonArray("attachments").get(0).getAsJsonObject();
        // Checks the first attachment's type, then checks that the duration stored in extraInfo
        // matches the audio that was fed in.
        assertEquals(2, note.get("type").getAsInt());
        double seconds = Double.parseDouble(note.getAsJsonObject("extraInfo").get("duration").getAsString());
        // Expected seconds equal reads times bufferSize samples divided by SAMPLE_RATE. For
        // example, with a buffer of 8820 samples at 44100 Hz, 5 × 8820 / 44100 gives 1.0 s. The
        // tolerance is 0.1 s.
        double recorded = reads * Mp3Recorder.getInstance().bufferSize / (double) Mp3Recorder.SAMPLE_RATE;
        assertEquals(recorded, seconds, 0.1);
    }

    @Test
    public void aPushOpensTheCourseCoachThreadWhereAReplyIsAddedOnce() throws Exception {
        CoachInteractionActivity thread = coachThread();

        // In the thread, the speak button opens the reply screen.
        tap(thread.findViewById(R.id.tv_speak));
        Intent ask = nextStarted("the reply screen");
        ReleaseTopicActivity reply = launch(ask);
        reply.tvSpeak.setText("好的，谢谢教练");
        tap(reply.publishButton);
        idleUntil("the reply to be sent", reply::isFinishing);
        // Index 1, because the coach's opening message is row 0 of thread th1.
        assertEquals("好的，谢谢教练", Store.str(server.store.where("topicComments", "topicId", "th1").get(1), "content"));

        // Gives the thread the reply screen's OK result so it picks up the new reply.
        shadowOf(thread).receiveResult(ask, Activity.RESULT_OK, null);
        idleUntil("the reply in the thread", () -> thread.topicItems.size() >= 2);
        // Idles one more second and then expects exactly two items, so the reply is not added
        // twice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, thread.topicItems.size());
        assertEquals("好的，谢谢教练", ((MultiTopicsEntity) thread.topicItems.get(1)).getContent());
    }

    @Test
    public void newMessagesOfTheCourseCoachThreadFollowInTheOrderTheyWereSent() throws Exception {
        CoachInteractionActivity thread = coachThread();
        tap(thread.findViewById(R.id.tv_speak));
        Intent ask = nextStarted("the reply screen");
        // Adds two rows straight to the store while the reply screen is open, in the order they
        // were sent. The thread must add them in that order when it receives the result.
        server.store.add("topicComments", Store.obj("topicId", "th1", "uid", "u2", "content", "教练好", "createTime", "2024-05-03 10:00:00"));
        server.store.add("topicComments", Store.obj("topicId", "th1", "uid", "co1", "content", "继续加油", "createTime", "2024-05-03 10:05:00"));

        shadowOf(thread).receiveResult(ask, Activity.RESULT_OK, null);
        // Both new rows follow the one opening coach message.
        idleUntil("the new messages", () -> thread.topicItems.size() == 3);
        assertEquals("教练好", ((MultiTopicsEntity) thread.topicItems.get(1)).getContent());
        assertEquals("继续加油", ((MultiTopicsEntity) thread.topicItems.get(2)).getContent());
    }

    /** The form for a question in the consultation ct1. */
    private static SubmitConsultActivity questionForm() throws Exception {
        // A question form for topic ct1 with schedule type "consultation".
        return launch(new Intent(RuntimeEnvironment.getApplication(), SubmitConsultActivity.class)
                .putExtra(SubmitConsultActivity.EXTRA_TOPIC_ID, "ct1").putExtra(SubmitConsultActivity.EXTRA_SCHEDULE_TYPE, "consultation"));
    }

    /** Opens the course coach thread th1 from a push, once the app has run and knows the account. */
    private static CoachInteractionActivity coachThread() throws Exception {
        home("13800000002");
        // Waits for the logged-in account before the push is delivered, as the helper's contract
        // states.
        idleUntil("the account", () -> UserSession.getAccount() != null);
        PushBody push = new PushBody();
        push.extra = new PushBody.ExtraBean();
        push.extra.type = "page";
        push.extra.view = "InteractiveView";
        // The push's extra names a page view with JSON carrying thread th1 and course c1. The
        // splash receives it under the "umeng_push" extra and then starts the thread screen.
        push.extra.extraJson = "{\"topicId\":\"th1\",\"courseId\":\"c1\"}";
        Robolectric.buildActivity(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("umeng_push", push)).setup();
        CoachInteractionActivity thread = launch(nextStarted("the coach thread"));
        // The thread starts with a single coach message, which the callers count from.
        idleUntil("the coach's message", () -> thread.topicItems.size() == 1);
        return thread;
    }

    /** Logs in, starts the app and returns the home tab's ask-coach button once it shows. */
    private static View home(String mobile) throws Exception {
        login(mobile);
        // Setting up the splash lets it start the main screen, which nextStarted then picks up.
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = launch(nextStarted("the main screen"));
        View ask = main.findViewById(R.id.fl_ask_coach);
        // The home tab shows the ask-coach button only after it has loaded, so callers get a
        // button that is already visible.
        idleUntil("the ask-coach button", () -> ask.getVisibility() == View.VISIBLE);
        return ask;
    }

    /** Asks the coach without a consultation, buys the first pack and submits its order, which stays unpaid. */
    private WxPaymentActivity orderPack(View ask) throws Exception {
        tap(ask);
        // Confirms the first pack offered in the purchase dialog.
        shown(PurchaseServerDialog.class).findViewById(R.id.tv_confirm_buy).performClick();
        WxPaymentActivity pay = launch(nextStarted("the payment screen"));
        // Selects the payment option before paying.
        pay.findViewById(R.id.cb_wx).performClick();
        int orders = server.store.list("orders").size();
        tap(pay.findViewById(R.id.tv_pay));
        idleUntil("the order", () -> server.store.list("orders").size() == orders + 1);
        // The new order holds pack ci1 and has status 0, and no consultation exists yet, which
        // shows the order is still unpaid.
        assertEquals("ci1", lastOrder().getAsJsonArray("itemIds").get(0).getAsString());
        assertEquals(0, lastOrder().get("status").getAsInt());
        assertTrue(server.store.where("consultations", "uid", "u1").isEmpty());
        return pay;
    }

    /** u3's chat, whose only serve (with coach co2) has ended, opened by asking the coach. */
    private static CoachConsultActivity closedChat() throws Exception {
        tap(home("13800000003"));
        CoachConsultActivity chat = launch(nextStarted("the chat"));
        TextView hint = chat.findViewById(R.id.tv_chat_hint);
        idleUntil("the window state", () -> hint.getText().toString().equals("聊天窗口"));
        return chat;
    }

    private JsonObject lastOrder() {
        // Returns the last row of orders, which is the newest order.
        return server.store.list("orders").get(server.store.list("orders").size() - 1).getAsJsonObject();
    }

    /** A tap a while after the last one (the screens ignore repeats within a second). */
    private static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waiting a second and resetting lastClickTime keeps the repeat-click guard from
        // swallowing this tap. assertTrue checks that a click listener handled it.
        ClickUtils.lastClickTime = 0;
        assertTrue(v.performClick());
    }

    /** Waits for a dialog of the type to show, and returns it. */
    private static <T extends Dialog> T shown(Class<T> type) {
        // A one-element array, so the lambda below can record the dialog it finds.
        Object[] found = new Object[1];
        idleUntil(type.getSimpleName(), () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Later matches overwrite earlier ones and non-matches keep the previous value, so
                // the last dialog of this type that is showing wins.
                found[0] = type.isInstance(d) && d.isShowing() ? d : found[0];
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }
}
