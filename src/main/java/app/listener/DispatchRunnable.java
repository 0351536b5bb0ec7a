package app.listener;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.message.adapter.ChatAdapter;
import app.dialog2.ServiceAgreementDialog;
import expert.teltarix.TeltaRixFinishFragment;
import expert.teltarix.PictureDownloader;
import chat.ChatFragment;
import app.dialog.TrialAccountDialog;
import app.util.ToastUtils;
import alverio.SplashFragment;
import app.util.UrlUtils;
import app.recruit.QrcodeImageSaver;
import app.recruit.RecruitQrcodeFragment;
import app.util.AppUtils;
import com.dalnevia.parent.picture_selector.PicturePlayAudioActivity;
import com.dalnevia.parent.sketch.Sketch;
import com.dalnevia.parent.ui.tabs.BottomRoundNavigation;

import java.io.File;

/**
 * 按 type 执行对应的一段任务
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch run() takes. Values 0 to 12 each expect a target of one specific class,
     * and any other value treats the target as a BottomRoundNavigation.
     */
    public final int type;

    public final Object target;

    /**
     * The target must be an instance of the class that type expects. If it is not, run() throws
     * ClassCastException when it casts.
     */
    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                ((Lifecycle) target).update();
                break;
            }
            case 1: {
                final RenderThread renderer = (RenderThread) target;
                // quitSafely lets messages already due on the handler thread finish before the
                // renderer is released.
                renderer.handlerThread.quitSafely();
                renderer.release();
                // notifyReleased is only called when a callback is set, so a renderer without one
                // is released silently.
                if (renderer.callback != null) {
                    renderer.notifyReleased(true);
                }
                return;
            }
            case 2: {
                ((j9.a_2) target).cancel(true);
                break;
            }
            case 3: {
                androidx.camera.view.d view = (androidx.camera.view.d) target;
                // The field is cleared after the call, so running this task again does nothing
                // more for the same view.
                if (view.g != null) {
                    ((e0.f_2) view.g).a();
                    view.g = null;
                }
                break;
            }
            case 4: {
                ((n7.k_2) target).A();
                break;
            }
            case 5: {
                TeltaRixFinishFragment fragment = (TeltaRixFinishFragment) target;
                // An empty report text means there is nothing to download, so only the failure
                // toast is shown.
                if (TextUtils.isEmpty(fragment.reportText)) {
                    ToastUtils.showToast("报告生成失败!");
                } else {
                    // The file name is the formatted report value plus ".png", so "report" gives
                    // "report.png". An existing file is never overwritten.
                    String fileName = (String) fragment.formattedReport.getValue() + ".png";
                    File photo = AppUtils.getPhotoFile(fragment.requireHostContext(), fileName);
                    if (photo.exists()) {
                        ToastUtils.showToast("图片已经存在!");
                    } else if (fragment.reportText.length() > 0) {
                        Sketch.with(fragment.getHostContext()).download(fragment.reportText, new PictureDownloader(fragment, photo)).commit();
                    }
                }
                break;
            }
            case 6: {
                RecyclerView parent = (RecyclerView) target;
                parent.invalidateItemDecorations();
                break;
            }
            case 7: {
                ChatFragment fragment = (ChatFragment) target;
                ToastUtils.scrollToPosition(fragment.mRecyclerView, ((ChatAdapter) fragment.mAdapter).getItemCount());
                break;
            }
            case 8: {
                PicturePlayAudioActivity activity = (PicturePlayAudioActivity) target;
                String audioPath = activity.audioPath;
                // A new MediaPlayer is created on every run and stored on the activity.
                activity.mediaPlayer = new MediaPlayer();
                try {
                    // Content URIs need the Context overload to resolve. Plain paths and URLs use
                    // the string overload.
                    if (UrlUtils.isContentUri(audioPath)) {
                        activity.mediaPlayer.setDataSource(activity, Uri.parse(audioPath));
                    } else {
                        activity.mediaPlayer.setDataSource(audioPath);
                    }
                    // prepare() is synchronous and blocks this thread until the source is ready.
                    activity.mediaPlayer.prepare();
                    activity.mediaPlayer.setLooping(true);
                    activity.playAudio();
                } catch (Exception e) {
                    // Any failure from setDataSource or prepare is only printed, and playAudio is
                    // not reached.
                    e.printStackTrace();
                }
                break;
            }
            case 9: {
                RecruitQrcodeFragment fragment = (RecruitQrcodeFragment) target;
                final String fileName = (String) fragment.qrCodeLazy.getValue() + ".png";
                final File photo = AppUtils.getPhotoFile(fragment.requireHostContext(), fileName);
                // The early return keeps an existing QR code image. An empty qrCodeUrl skips the
                // download as well.
                if (photo.exists()) {
                    ToastUtils.showToast("图片已经存在!");
                    return;
                }
                if (fragment.qrCodeUrl.length() > 0) {
                    Sketch.with(fragment.getHostContext()).download(fragment.qrCodeUrl, new QrcodeImageSaver(fragment, photo)).commit();
                }
                break;
            }
            case 10: {
                TrialAccountDialog model = (TrialAccountDialog) target;
                final kotlin.jvm.functions.Function0<kotlin.Unit> onAction = model.getOnSecondaryAction();
                // The callback is optional. When it is null, nothing happens.
                if (onAction != null) {
                    onAction.invoke();
                }
                break;
            }
            case 11: {
                ServiceAgreementDialog agreementDialog = (ServiceAgreementDialog) target;
                final kotlin.jvm.functions.Function0<kotlin.Unit> onReject = agreementDialog.getOnRejectAction();
                // The callback is optional. When it is null, nothing happens.
                if (onReject != null) {
                    onReject.invoke();
                }
                break;
            }
            case 12: {
                ((SplashFragment) target).startCountdown();
                break;
            }
            // This branch catches every type outside 0 to 12.
            default: {
                ((BottomRoundNavigation) target).requestLayout();
                break;
            }
        }
    }

}
