/*
 * Declares the invite screen contract. The presenter loads the invite poster, opens packets and
 * pages through the invite list. The view receives each entity, plus separate loaded and failed
 * callbacks for the first page and for later pages.
 */
package app.activity2;

import com.pelnetra.app.ball.entity.InviteListEntity;
import com.pelnetra.app.ball.entity.InvitePosterEntity;
import com.pelnetra.app.ball.entity.OpenPacketEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

public interface InviteContract {
    interface View extends ContextProvider, LoadingView {
        void onInviteListLoadedFirst();

        void onInviteListFailedFirst();

        void onInviteListFailedMore();

        void onInviteListLoadedMore();

        void showOpenPacket(OpenPacketEntity openPacket);

        void showInvitePoster(InvitePosterEntity invitePoster);

        void showInviteList(InviteListEntity inviteListEntity);
    }

    interface Presenter extends app.mvp.contract.Presenter<View> {
        void openPacket(String id);

        void loadInviteList(String nextId, boolean isFirst);

        void loadInvitePoster();
    }
}
