package app;

import android.widget.EditText;

import androidx.lifecycle.Lifecycle;

import com.hjq.toast.ToastUtils;
import com.dalnevia.parent.R;
import com.dalnevia.parent.picture_selector.PicturePlayAudioActivity;
import com.dalnevia.parent.picture_selector.camera.CustomCameraView;

import java.util.Objects;

import camera.ErrorInfo;
import camera.FutureHolder;
import camera.RequestQueue;
import cameracore.Task;
import chat.ChatFragment;
import app.message.adapter.ChatAdapter;
import student.complain.ComplainFragment;
import controls.Panel;
import dialog.ActionDialog;
import app.event.StateEvent;
import org.greenrobot.eventbus.EventBus;
import app.util.UiExtensions;
import app.network.client.RequestClient;
import app.function.Supplier;
import app.common.CommonUtils;
import app.account.ResetPasswordFragment;
import player.Player;
import runtime.Intrinsics;
import reactive.Observable;
import app.config2.ParentSession;
import app.account.settings.AccountSettingFragment;
import app.account.settings.AccountSettingPresenter;
import app.account.settings.AccountSettingView;
import app.account.settings.NetworkQueryApi;
import app.account.settings.UnregisterCallback;
import alverio.SplashFragment;
import mirerix.task.TaskApi;
import mirerix.task.TaskDetailFragment;
import mirerix.task.TaskPresenter;
import mirerix.task.TaskSubmitObserver;
import mirerix.task.TaskView;
import app.util4.Unit;
import web.WebLauncher;

/**
 * Runs one of several posted actions on {@code holder}, selected by {@code actionType}.
 */
public final class ViewActionRunnable implements Runnable {

    /**
     * Values 0 to 13 pick a branch. Any other value treats holder as a Supplier and passes it to
     * WebLauncher.
     */
    public final int actionType;
    public final Object holder;

    public ViewActionRunnable(Object holder, int actionType) {
        this.actionType = actionType;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0: ((Task) this.holder).execute(); break;
            case 1: {
                final RequestQueue.Request request = (RequestQueue.Request) this.holder;
                RequestQueue.Holder reference2 = RequestQueue.DEFAULT;
                // Every request canceled through this branch reports error code 0 with the message
                // "Request is canceled" to its capture callback.
                final ErrorInfo errorInfo = new ErrorInfo(0, "Request is canceled", null);
                ((CustomCameraView.c_2) ((RequestQueue.CapturedRequest) request).val$d).a(errorInfo);
                break;
            }
            case 2: {
                ((FutureHolder) this.holder).future.cancel(true);
                break;
            }
            case 3: {
                final StateMachine.Controller controller = (StateMachine.Controller) this.holder;
                // Only a controller whose outer mode is 2 is updated. Posts arriving in any other
                // mode are ignored.
                if (controller.outer.mode == 2) {
                    controller.outer.updateState(false);
                }
                break;
            }
            case 4: {
                ((Panel) this.holder).setVisible(false);
                break;
            }
            case 5: {
                ((Player) this.holder).release();
                break;
            }
            case 6: {
                final ResetPasswordFragment resetPasswordFragment = (ResetPasswordFragment) this.holder;
                Intrinsics.checkNotNullParameter(resetPasswordFragment, "this$0");
                ParentSession companion = ParentSession.Holder.INSTANCE.getInstance();
                // The token is replaced before the event is posted, so subscribers that read it
                // get the new value.
                companion.setToken("");
                EventBus.getDefault().post(new StateEvent(5));
                resetPasswordFragment.commitPendingTransaction();
                break;
            }
            case 7: {
                final TaskDetailFragment taskDetailFragment = (TaskDetailFragment) this.holder;
                Intrinsics.checkNotNullParameter(taskDetailFragment, "this$0");
                final TaskPresenter taskPresenter = (TaskPresenter) taskDetailFragment.getPresenter();
                final TaskDetailFragment taskDetailFragment2 = taskDetailFragment;
                int i = taskDetailFragment2.taskId;
                // The presenter is checked here, but the request uses the session's current insId
                // together with this fragment's taskId.
                Objects.requireNonNull(taskPresenter);
                ParentSession companion = ParentSession.Holder.INSTANCE.getInstance();
                long insId2 = companion.buildWelvaLixVo().getInsId();
                Observable observable = ((TaskApi) taskPresenter.getModel()).removePublishMedia(insId2, i)
                        .compose(((TaskView) taskPresenter.view).getLifecycleSubject().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                        .compose(new RequestClient());
                TaskView view = (TaskView) taskPresenter.view;
                observable.subscribe(new TaskSubmitObserver(taskPresenter, view));
                break;
            }
            case 8: {
                final ChatFragment chatFragment = (ChatFragment) this.holder;
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                UiExtensions.refreshItemCount(chatFragment.mRecyclerView, ((ChatAdapter) chatFragment.mAdapter).getItemCount());
                break;
            }
            case 9: {
                final PicturePlayAudioActivity picturePlayAudioActivity = (PicturePlayAudioActivity) this.holder;
                picturePlayAudioActivity.O(picturePlayAudioActivity.z);
                break;
            }
            case 10: {
                final ComplainFragment complainFragment = (ComplainFragment) this.holder;
                Intrinsics.checkNotNullParameter(complainFragment, "this$0");
                ((EditText) complainFragment.getCachedView(R.id.mEtContent)).setText("");
                ((EditText) complainFragment.getCachedView(R.id.mTvPhone)).setText("");
                ToastUtils.show("举报成功!核实后我们会将处理结果向您反馈！");
                complainFragment.popSelf();
                break;
            }
            case 11: {
                final AccountSettingFragment accountSettingFragment = (AccountSettingFragment) this.holder;
                Intrinsics.checkNotNullParameter(accountSettingFragment, "this$0");
                final AccountSettingPresenter accountSettingPresenter = (AccountSettingPresenter) accountSettingFragment.getPresenter();
                Observable observable = ((NetworkQueryApi) accountSettingPresenter.getModel()).unregister()
                        .compose(((AccountSettingView) accountSettingPresenter.view).getLifecycleSubject().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                        .compose(new RequestClient());
                AccountSettingView view = (AccountSettingView) accountSettingPresenter.view;
                observable.subscribe(new UnregisterCallback(accountSettingPresenter, view));
                break;
            }
            case 12: {
                final ActionDialog actionDialog = (ActionDialog) this.holder;
                Intrinsics.checkNotNullParameter(actionDialog, "this$0");
                Supplier<kotlin.Unit> onPrimaryAction1 = actionDialog.getOnPrimaryAction();
                // A null onPrimaryAction makes this branch a no-op.
                if (onPrimaryAction1 == null) {
                    return;
                }
                onPrimaryAction1.get();
                break;
            }
            case 13: {
                final SplashFragment splashFragment = (SplashFragment) this.holder;
                Intrinsics.checkNotNullParameter(splashFragment, "this$0");
                // The flag is set before the privacy page opens, so it is already true when the
                // fragment resumes afterwards.
                splashFragment.shouldNavigateOnResume = true;
                CommonUtils.openUrl$default(CommonUtils.INSTANCE, splashFragment, "http://html5.app.example/privacy", false, false, false, false, 60);
                break;
            }
            default:
                // holder must be a Supplier here, otherwise the cast throws ClassCastException.
                WebLauncher.launch((Supplier) this.holder);
        }
    }
}
