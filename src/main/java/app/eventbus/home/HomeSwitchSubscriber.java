/*
 * Subscriber for home-switch events that holds its MainActivity weakly; postSwitchHome routes
 * through the registry, so nothing is delivered until an instance has been added there.
 */
package app.eventbus.home;

import android.text.TextUtils;

import com.pelnetra.app.ball.event.SwitchHomeEvent;
import com.pelnetra.app.ball.module.main.MainActivity;

import app.eventbus.BaseSubscriber;
import app.eventbus.SubscriberRegistry;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeSwitchSubscriber extends BaseSubscriber<SwitchHomeEvent> {

    public WeakReference<MainActivity> activityRef;

    public HomeSwitchSubscriber(MainActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * With no HomeSwitchSubscriber in the registry, the event is dropped silently.
     */
    public final static void postSwitchHome(SwitchHomeEvent event) {
        SubscriberRegistry.getInstance().dispatch(HomeSwitchSubscriber.class, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SwitchHomeEvent event) {
        // Returns early once the activity has been collected or unRegister has cleared the
        // reference.
        MainActivity activity = activityRef.get();
        if (activity == null) return;

        // the event is only read here; no tab is switched
        if (event.getTab() != -1) {
            if (event.getTab() == 0) {
                if (!TextUtils.isEmpty(event.getUrl())) {
                }
            } else if (event.getTab() != 1) {
                event.getTab();
            }
        }
    }

    @Override
    public void unRegister() {
        super.unRegister();
        // Clearing the reference makes any event still in flight return at the null check.
        activityRef.clear();
    }
}
