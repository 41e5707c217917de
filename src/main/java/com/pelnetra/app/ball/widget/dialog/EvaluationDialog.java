/*
 * Shows a bottom-anchored rating dialog for a consultation. The user picks a star rating, optional
 * tags that change with the rating, and free text. Submit hands these to EvaluationListener
 * together with the consultation id and the server's name and avatar. The consultation's config
 * supplies placeholder hints and tag lists, indexed by rating minus one. The dialog starts at 5
 * stars with the last placeholder and the fifth tag list. onCreate must set the content before
 * binding views, and setupViews runs last. Submit does not dismiss; close calls the listener and
 * dismisses.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.ConsultRate;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import per.wsj.library.AndRatingBar;

public class EvaluationDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.rb_evaluation_has)
    public AndRatingBar          rbEvaluationHas;
    @BindView(R.id.et_opinions)
    public EditText              etOpinions;
    @BindView(R.id.tv_title)
    public TextView              tvTitle;
    @BindView(R.id.flow)
    public TagFlowLayout         flow;

    public final Activity          activity;

    public final ConsultRate       consult;

    /**
     * A reused buffer that submit clears and refills on every click.
     */
    public final List<String>      selectedTags    = new ArrayList<>();

    public EvaluationListener      listener;

    /**
     * Always the list the tag layout currently shows, so selected positions from the layout index
     * into it.
     */
    public List<String>            tags            = new ArrayList<>();

    /**
     * Starts at 5 to match the initial star setting and the tags shown first.
     */
    public int                   rating          = 5;

    public EvaluationDialog(Activity activity,ConsultRate consult) {
        super(activity, R.style.CustomDialog);
        this.activity = activity;
        this.consult = consult;
    }

    @Override
    @OnClick({R.id.iv_close, R.id.rb_evaluation_has, R.id.et_opinions, R.id.tv_submit})
    public void onClick(View view) {
        // The rating bar and opinion field are also wired here, but they fall to default and do
        // nothing.
        switch (view.getId()) {
            case R.id.iv_close:
                if (listener != null){
                    listener.close();
                }
                dismiss();
                break;
            case R.id.tv_submit:
                if (listener != null){
                    // Rebuilt from the tag layout's selected positions. For example, with tags [a,
                    // b, c] and positions {0, 2} selected, it holds a and c.
                    selectedTags.clear();
                    Set<Integer> selectedList = flow.getSelectedList();
                    if (selectedList.size() > 0){
                        for (int i : selectedList){
                            selectedTags.add(tags.get(i));
                        }
                    }
                    // Needs the consultation's server to be non-null. The dialog stays open after
                    // this call.
                    listener.submit(consult.getId(),rating,selectedTags.toArray(new String[]{}), etOpinions.getText().toString(), consult.getServer().getName(),consult.getServer().getAvatar());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        // The content must be set before ButterKnife.bind, which searches the window's decor view
        // for the ids.
        setContentView(R.layout.dialog_evaluation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Anchors the full-width window to the bottom of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setupViews();
    }

    @SuppressLint("SetTextI18n")
    private void setupViews() {
        tvTitle.setText("请对"+ consult.getServer().getName()+"的服务做出评价");
        List<String> placeholders = consult.getConfig().getPlaceholders();
        List<List<String>> tags = consult.getConfig().getTags();
        // Needs a non-empty placeholder list, and the next line needs at least five tag lists.
        etOpinions.setHint(placeholders.get(placeholders.size()-1));
        showTags(tags.get(4));
        rbEvaluationHas.setRating(5.0f);
        rbEvaluationHas.setOnRatingChangeListener((ratingBar, rating) -> {
            // A zero rating is pushed back to one star, so the stored rating stays in 1..5.
            if (rating == 0){
                rbEvaluationHas.setRating(1.0f);
            }else {
                rbEvaluationHas.setRating(rating);
                // The cast truncates, so 3.5 becomes 3, which selects placeholders[2] and tags[2].
                this.rating = (int) rating;
                etOpinions.setHint(placeholders.get(this.rating-1));
                showTags(tags.get(this.rating-1));
            }
        });
        // Lets only taps change the rating. DOWN records x and is passed on. MOVE is swallowed, so
        // dragging doesn't change the rating. UP is swallowed when the finger moved 10 px or more.
        // For example, down at 100 and up at 104 passes the tap to the bar, while up at 130 is
        // swallowed.
        rbEvaluationHas.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    downX = event.getX();
                    return false;
                }else if (event.getAction()==MotionEvent.ACTION_MOVE){
                    return true;
                }else if (event.getAction()==MotionEvent.ACTION_UP){
                    float upX = event.getX();
                    float distance;
                    if (upX<downX){
                        distance = downX-upX;
                    }else if (upX>downX){
                        distance = upX-downX;
                    }else {
                        distance = 0;
                    }
                    return !(distance < 10);
                }
                return false;
            }
        });
    }

    /**
     * show tag
     * @param tags tag
     */
    private void showTags(List<String> tags){
        // this.tags is replaced together with the adapter so submit's index lookup hits the list
        // on screen.
        if (tags.size() > 0){
            flow.setVisibility(View.VISIBLE);
            this.tags = tags;
            TagAdapter<String> adapter = new TagAdapter<String>(tags.toArray(new String[]{})) {
                @Override
                public View getView(FlowLayout parent, int position, String tag) {
                    TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_flow_evaluation, null);
                    tv.setText(tag);
                    return tv;
                }
            };
            flow.setAdapter(adapter);
            adapter.notifyDataChanged();
        }else {
            // With no tags, the selection buffer is cleared, an empty adapter replaces the old
            // one, and the layout is hidden.
            selectedTags.clear();
            this.tags = tags;
            flow.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String tag) {
                    TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_flow_evaluation, null);
                    tv.setText(tag);
                    return tv;
                }
            });
            flow.setVisibility(View.GONE);
        }


    }

    /**
     * Returns this so it can be chained after construction.
     */
    public EvaluationDialog setListener(EvaluationListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * EvaluationDialog callbacks
     */
    public interface EvaluationListener {
        /**
         * submit
         * @param id id
         * @param rating rating
         * @param tags tag
         * @param opinions opinions
         */
        void submit(String id, int rating, String[] tags, String opinions, String serverName, String serverAvatar);
        /**
         * close
         */
        void close();
    }
}
