package app;

import android.os.HandlerThread;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.toast.ToastUtils;
import com.dalnevia.parent.R;
import com.dalnevia.parent.picture_selector.PictureSelectorActivity;
import com.dalnevia.parent.sketch.Sketch;
import com.dalnevia.parent.ui.crop.ImageCropLayout;

import java.io.File;
import java.util.Objects;

import app.baseinfo.BaseInfoPresenter;
import app.baseinfo.BaseInfoView;
import camera.ResourceHolder;
import chat.ChatFragment;
import app.message.adapter.ChatAdapter;
import account.media.ImageCropFragment;
import app.dialog.ConfirmBoldDialog;
import app.util.UiExtensions;
import extractor.Timeline;
import app.util.FileUtils;
import format.Format;
import app.function.Supplier;
import account.MainFragment;
import media.ListenerImpl;
import media.Loader;
import media.MediaStreams;
import media.Period;
import media.SampleStream;
import media.TrackHolder;
import mediautil.Gate;
import mediautil.MimeTypes;
import app.common.CommonUtils;
import eltenex.ElteNexFragment;
import eltenex.QRCodeSaver;
import account.register.RegisterFragment;
import runtime.Intrinsics;
import app.suggest.SuggestFragment;
import app.anim.TransitionHelper;
import app.util4.Unit;
import app.login.VerificationLoginFragment;

/**
 * Runs one of several posted actions on {@code data}, selected by {@code classSwitch}.
 */
public final class SwitchRunnable implements Runnable {

    /**
     * Picks the branch run() takes. Values 0 to 12 have their own case, and every other value
     * falls through to the default branch, which casts data to MainFragment.
     */
    public final int classSwitch;
    public final Object data;

    /**
     * data must be an instance of the type the chosen branch casts to, otherwise run() throws
     * ClassCastException.
     */
    public SwitchRunnable(Object data, int techniqueSetSwitch) {
        this.classSwitch = techniqueSetSwitch;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.classSwitch) {
            case 0 -> {
                final Refreshable loader = (Refreshable) this.data;
                loader.refresh();
            }
            case 1 -> {
                final HandlerThread thread = (HandlerThread) this.data;
                thread.quitSafely();
            }
            case 2 -> {
                final ResourceHolder resourceHolder = (ResourceHolder) this.data;
                // The released flag is read and set under the holder's lock, so a second or
                // concurrent run closes nothing twice. Order is reader, decoder, finisher. The
                // flag is set last, so if any of these throws, released stays false.
                synchronized (resourceHolder.lock) {
                    if (!resourceHolder.released) {
                        resourceHolder.reader.close();
                        resourceHolder.decoder.release();
                        resourceHolder.finisher.finish();
                        resourceHolder.released = true;
                    }
                }
            }
            case 3 -> {
                final Loader loader = (Loader) this.data;
                Timeline timeline = loader.timeline;
                // Preparation happens at most once, and only after the loader has started and has
                // a timeline. A run that comes too early, or comes after release, returns without
                // side effects.
                if (loader.released || loader.prepared || !loader.started || timeline == null) {
                    return;
                }
                // Wait until every stream knows its format.
                for (final SampleStream sampleStream : loader.streams) {
                    if (sampleStream.getFormat() == null) {
                        return;
                    }
                }
                // The gate is closed under its own monitor before any track data is built.
                final Gate gate2 = loader.gate;
                synchronized (gate2) {
                    gate2.open = false;
                }
                final int trackCount = loader.streams.length;
                final TrackHolder[] trackHolders = new TrackHolder[trackCount];
                final boolean[] trackIsAudioVideoFlags2 = new boolean[trackCount];
                loader.durationUs = timeline.getDurationUs();
                for (int i = 0; i < trackCount; ++i) {
                    final Format trackFormat = loader.streams[i].getFormat();
                    trackHolders[i] = new TrackHolder(trackFormat);
                    final String sampleMimeType = trackFormat.mimeType;
                    final boolean isAudioVideo = MimeTypes.isAudio(sampleMimeType) || MimeTypes.isVideo(sampleMimeType);
                    trackIsAudioVideoFlags2[i] = isAudioVideo;
                    // The flag is OR-ed in, so once any track is audio or video it stays true. It
                    // is never cleared here.
                    loader.hasAudioVideo = (isAudioVideo | loader.hasAudioVideo);
                }
                // seekMode is 7 only when pendingSeekUs is -1 and the duration equals
                // Long.MIN_VALUE + 1. Any other combination gives 1.
                loader.seekMode = ((loader.pendingSeekUs == -1L && timeline.getDurationUs() == -9223372036854775807L) ? 7 : 1);
                loader.periodInfo = new Loader.PeriodInfo(timeline, new MediaStreams(trackHolders), trackIsAudioVideoFlags2);
                // prepared is set before the listener and dispatcher are called. A re-entrant run
                // triggered by them returns at the first check instead of preparing again.
                loader.prepared = true;
                final ListenerImpl listener = (ListenerImpl) loader.listener;
                listener.onPrepared(loader.durationUs, timeline.isSeekable());
                final Period.Callback canceller2 = loader.dispatcher;
                // A null dispatcher throws here, after prepared is already true and the listener
                // has already been told.
                Objects.requireNonNull(canceller2);
                canceller2.onPrepared(loader);
            }
            case 4 -> {
                final RegisterFragment registerFragment = (RegisterFragment) this.data;
                Intrinsics.checkNotNullParameter(registerFragment, "this$0");
                TransitionHelper.beginDelayedTransition((ConstraintLayout) registerFragment.findCachedView(R.id.mContentLayout), null);
            }
            case 5 -> {
                final VerificationLoginFragment verificationLoginFragment = (VerificationLoginFragment) this.data;
                Intrinsics.checkNotNullParameter(verificationLoginFragment, "this$0");
                // The delayed transition must begin before the constraint set is applied, so the
                // layout change is animated rather than snapped.
                TransitionHelper.beginDelayedTransition((ConstraintLayout) verificationLoginFragment.findCachedView(R.id.mContentLayout), null);
                androidx.constraintlayout.widget.b_2 constraintSetAnim = verificationLoginFragment.constraintSetAnim;
                // With no constraint set, a transition is begun but no layout change follows.
                if (constraintSetAnim != null) {
                    constraintSetAnim.a((ConstraintLayout) verificationLoginFragment.findCachedView(R.id.mContentLayout));
                }
            }
            case 6 -> {
                final BaseInfoPresenter baseInfoPresenter = (BaseInfoPresenter) this.data;
                Intrinsics.checkNotNullParameter(baseInfoPresenter, "this$0");
                ((BaseInfoView) baseInfoPresenter.view).onSaveSuccess();
            }
            case 7 -> {
                final ChatFragment chatFragment = (ChatFragment) this.data;
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                UiExtensions.refreshItemCount(chatFragment.mRecyclerView, ((ChatAdapter) chatFragment.mAdapter).getItemCount());
            }
            case 8 -> {
                final ElteNexFragment elteNexFragment = (ElteNexFragment) this.data;
                Intrinsics.checkNotNullParameter(elteNexFragment, "this$0");
                // The file name is the qrKey value plus ".png". An existing file only shows a
                // toast and nothing is saved over it.
                final File file = FileUtils.getPhotoFile(elteNexFragment.getFileContext(), (String) elteNexFragment.qrKey.getValue() + ".png");
                if (file.exists()) {
                    UiExtensions.showToast("图片已经存在!");
                } else if (elteNexFragment.qrCode.length() > 0) {
                    Sketch.with(elteNexFragment.getHostContext()).b(elteNexFragment.qrCode, new QRCodeSaver(elteNexFragment, file)).a();
                }
            }
            case 9 -> {
                final var task1 = (PictureSelectorActivity.d) this.data;
                task1.this$0.d0(task1.a);
            }
            case 10 -> {
                final SuggestFragment suggestFragment = (SuggestFragment) this.data;
                Intrinsics.checkNotNullParameter(suggestFragment, "this$0");
                final EditText mEtContent = (EditText) suggestFragment.findCachedView(R.id.mEtContent);
                // Null and zero-length text both count as empty. Whitespace-only text counts as
                // filled.
                final boolean isEmptyContent1 = mEtContent.getText() == null || mEtContent.getText().length() == 0;
                if (isEmptyContent1) {
                    ToastUtils.show("请输入反馈内容!");
                } else {
                    // The phone field is checked only after the content passes, so at most one
                    // toast is shown per run.
                    final EditText mEtPhone = (EditText) suggestFragment.findCachedView(R.id.mEtPhone);
                    final boolean isEmptyPhone = mEtPhone.getText() == null || mEtPhone.getText().length() == 0;
                    if (isEmptyPhone) {
                        ToastUtils.show("请输入联系方式!");
                    } else {
                        ((EditText) suggestFragment.findCachedView(R.id.mEtContent)).setText("");
                        ((EditText) suggestFragment.findCachedView(R.id.mEtPhone)).setText("");
                        ToastUtils.show("提交成功!谢谢您的反馈!");
                        suggestFragment.popSelf();
                    }
                }
            }
            case 11 -> {
                final ConfirmBoldDialog confirmBoldDialog = (ConfirmBoldDialog) this.data;
                Intrinsics.checkNotNullParameter(confirmBoldDialog, "this$0");
                final kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm1 = confirmBoldDialog.getOnConfirm();
                // A null onConfirm makes this branch a no-op.
                if (onConfirm1 != null) {
                    onConfirm1.invoke();
                }
            }
            case 12 -> {
                final ImageCropFragment imageCropFragment = (ImageCropFragment) this.data;
                Intrinsics.checkNotNullParameter(imageCropFragment, "this$0");
                // Both ratio parts must be positive to fix an aspect ratio. For example, 16 and 9
                // set 16:9, while 0 and 9, or -1 and 1, clear it and leave the crop free-form.
                if (((Number) imageCropFragment.aspectRatioX.getValue()).floatValue() <= 0.0f || ((Number) imageCropFragment.aspectRatioY.getValue()).floatValue() <= 0.0f) {
                    ((ImageCropLayout) imageCropFragment.findCachedView(R.id.mCropLayout)).clearAspectRatio();
                } else {
                    ((ImageCropLayout) imageCropFragment.findCachedView(R.id.mCropLayout)).setAspectRatio(((Number) imageCropFragment.aspectRatioX.getValue()).floatValue(), ((Number) imageCropFragment.aspectRatioY.getValue()).floatValue());
                }
            }
            // Reached for every classSwitch outside 0 to 12.
            default -> {
                MainFragment this$0 = (MainFragment) this.data;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                CommonUtils.openUrl$default(CommonUtils.INSTANCE, this$0, "http://html5.app.example/protocol", false, false, false, false, 60);
            }
        }
    }
}
