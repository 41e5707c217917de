/*
 * Callbacks that ConsultationPresenter invokes after it finds a consultation or loads service
 * offers.
 */
package app.eventbus;

import com.pelnetra.app.ball.entity.ServesBean;

import java.util.List;

public interface ConsultListener {

    void onTopicReplied(String topicId, String consultationId);

    void onServesLoaded(List<ServesBean> serves);
}
