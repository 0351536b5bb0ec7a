package app;

import android.app.Application;
import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.igexin.sdk.PushManager;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalnevia.parent.R;
import com.dalnevia.parent.sketch.Sketch;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.baseinfo.BaseInfoFragment;
import camera.CameraHolder;
import app.listener.CameraImage;
import camera.DebugLoggers;
import cameracore.Registry;
import app.util.Lists;
import config.ConfigHolder;
import crashcontext.CrashContext;
import crashmodule.CrashModule;
import crashreport.BuglyCore;
import crashreport.CrashConfig;
import crashreport.CrashDetector;
import crashreport.CrashHandler;
import crashreport.CrashInit;
import crashreport.CrashListener;
import crashreport.CrashState;
import crashreport.CrashStrategy;
import crashreport.Reporter;
import crashreport.StrategyChecker;
import crashreport.Throwables;
import app.dialog.ConfirmBoldDialog;
import futures.PendingFuture;
import app.network.client.AppHelper;
import app.network.client.RequestClient;
import app.function.Supplier;
import login.LoginFragment;
import account.MainFragment;
import media.Loader;
import media.Sequenceable;
import message.MessageFragment;
import app.common.CommonUtils;
import options.OptionAdapter;
import permission.PermissionUtils;
import runtime.Intrinsics;
import reactive.Observable;
import app.account.settings.AccountSettingFragment;
import app.account.settings.AccountSettingPresenter;
import app.account.settings.AccountSettingView;
import app.account.settings.LogoutCallback;
import app.account.settings.NetworkQueryApi;
import sketchconfig.SketchConfiguration;
import alverio.SplashFragment;
import app.network.params.VideoThumbnailFetcher;
import app.anim.TransitionHelper;
import app.util4.Unit;

/**
 * Runs one of several posted actions on {@code runnable}, selected by {@code methodSwitch};
 * any other value initializes the third-party SDKs.
 */
public final class AppInitRunnable implements Runnable {

    /**
     * Values 0 to 11 pick a branch. Every other value runs initSdks, which casts runnable to
     * SplashFragment.
     */
    public final int methodSwitch;
    public final Object runnable;

    public AppInitRunnable(Object runnable, int methodSwitch) {
        this.methodSwitch = methodSwitch;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        switch (this.methodSwitch) {
            case 0: {
                final Refreshable mLoader = (Refreshable) this.runnable;
                mLoader.bind(mLoader.loader.source);
                break;
            }
            case 1: {
                final PendingTask pendingTask = (PendingTask) this.runnable;
                pendingTask.handle(pendingTask);
                break;
            }
            case 2: {
                final CameraHolder cameraHolder = (CameraHolder) this.runnable;
                // pending and image are both cleared under the lock. image is nulled before
                // release, so a concurrent run finds null and cannot release the same image twice.
                synchronized (cameraHolder.lock) {
                    cameraHolder.pending = null;
                    final CameraImage image = cameraHolder.image;
                    if (image != null) {
                        cameraHolder.image = null;
                        cameraHolder.release(image);
                    }
                }
                break;
            }
            case 3: {
                ((PendingFuture) this.runnable).cancel(true);
                break;
            }
            case 4: {
                final Loader loader = (Loader) this.runnable;
                // A released loader is skipped silently, and no further loading is requested.
                if (!loader.released) {
                    final Sequenceable.Callback canceller = loader.dispatcher;
                    Objects.requireNonNull(canceller);
                    canceller.onContinueLoading(loader);
                    break;
                }
                break;
            }
            case 5: {
                final DefaultTimeBar defaultTimeBar = (DefaultTimeBar) this.runnable;
                defaultTimeBar.hideScrubber(false);
                break;
            }
            case 6: {
                final LoginFragment loginFragment = (LoginFragment) this.runnable;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                TransitionHelper.beginDelayedTransition((ConstraintLayout) loginFragment.findCachedView(R.id.mContentLayout), null);
                // The transition must begin before the constraint set is applied so the change
                // animates. A null set leaves the layout unchanged.
                androidx.constraintlayout.widget.ConstraintSet constraintSetAnim = loginFragment.baseConstraintSet;
                if (constraintSetAnim != null) {
                    constraintSetAnim.applyTo((ConstraintLayout) loginFragment.findCachedView(R.id.mContentLayout));
                }
                break;
            }
            case 7: {
                final BaseInfoFragment baseInfoFragment = (BaseInfoFragment) this.runnable;
                Intrinsics.checkNotNullParameter(baseInfoFragment, "this$0");
                final OptionAdapter mAttitudeAdapter1 = baseInfoFragment.getHobbyAdapter();
                List<String> strings1 = Lists.asList("A 唱歌", "B 跳舞", "C 绘画", "D 游戏", "E 看书", "F 听故事", "G 拼拆玩具", "H 问问题", "I 观察小动物", "J 其他");
                // The identity check matters because clearing the adapter's own list and then
                // adding it back would leave it empty. Each adapter is notified even when its
                // items were already the same object.
                if (strings1 != mAttitudeAdapter1.items) {
                    mAttitudeAdapter1.items.clear();
                    mAttitudeAdapter1.items.addAll(strings1);
                }
                mAttitudeAdapter1.notifyDataSetChanged();
                final OptionAdapter mHobbyAdapter1 = baseInfoFragment.getMedicalHistoryAdapter();
                List<String> strings2 = Lists.asList("A 哮喘", "B 癫痫", "C 高热惊厥", "D 脱臼", "E 抽风", "F 无", "G 其他");
                if (strings2 != mHobbyAdapter1.items) {
                    mHobbyAdapter1.items.clear();
                    mHobbyAdapter1.items.addAll(strings2);
                }
                mHobbyAdapter1.notifyDataSetChanged();
                final OptionAdapter mNoteThingAdapter1 = baseInfoFragment.getNoteThingAdapter();
                List<String> strings3 = Lists.asList("A 吃饭", "B 大小便", "C 午睡", "D 喝水", "E 其他");
                if (strings3 != mNoteThingAdapter1.items) {
                    mNoteThingAdapter1.items.clear();
                    mNoteThingAdapter1.items.addAll(strings3);
                }
                mNoteThingAdapter1.notifyDataSetChanged();
                final OptionAdapter mMedicalHistoryAdapter1 = baseInfoFragment.getAttitudeAdapter();
                List<String> strings4 = Lists.asList("A 无所谓", "B 有点不高兴，但经说服能说通", "C 哭闹不止", "D 发脾气(摔东西、打人)");
                if (strings4 != mMedicalHistoryAdapter1.items) {
                    mMedicalHistoryAdapter1.items.clear();
                    mMedicalHistoryAdapter1.items.addAll(strings4);
                }
                mMedicalHistoryAdapter1.notifyDataSetChanged();
                break;
            }
            case 8: {
                final MessageFragment mFragment = (MessageFragment) this.runnable;
                Intrinsics.checkNotNullParameter(mFragment, "this$0");
                final Application application = mFragment.getHostContext().getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "mContext.application");
                // 0 is PackageManager.PERMISSION_GRANTED. Without READ_PHONE_STATE the push SDK is
                // not initialized, and this branch requests nothing.
                if (PermissionUtils.checkPermission(application, "android.permission.READ_PHONE_STATE") == 0) {
                    PushManager.getInstance().initialize(application);
                    PushManager.getInstance().setDebugLogger(application, DebugLoggers.pushLogger);
                    break;
                }
                break;
            }
            case 9: {
                final AccountSettingFragment accountSettingFragment = (AccountSettingFragment) this.runnable;
                Intrinsics.checkNotNullParameter(accountSettingFragment, "this$0");
                final AccountSettingPresenter accountSettingPresenter = (AccountSettingPresenter) accountSettingFragment.getPresenter();
                // Binding to ON_DESTROY of the view's lifecycle disposes the query if the view is
                // destroyed before it completes.
                Observable observable = ((NetworkQueryApi) accountSettingPresenter.getModel()).queryNetwork()
                        .compose(((AccountSettingView) accountSettingPresenter.view).getLifecycleSubject().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                        .compose(new RequestClient());
                AccountSettingView view = (AccountSettingView) accountSettingPresenter.view;
                observable.subscribe(new LogoutCallback(accountSettingPresenter, view));
                break;
            }
            case 10: {
                final ConfirmBoldDialog confirmBoldDialog = (ConfirmBoldDialog) this.runnable;
                Intrinsics.checkNotNullParameter(confirmBoldDialog, "this$0");
                final kotlin.jvm.functions.Function0<kotlin.Unit> onCancel1 = confirmBoldDialog.getOnCancel();
                // A null onCancel makes this branch a no-op.
                if (onCancel1 != null) {
                    onCancel1.invoke();
                }
                break;
            }
            case 11: {
                final MainFragment mainFragment = (MainFragment) this.runnable;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                CommonUtils.openUrl$default(CommonUtils.INSTANCE, mainFragment, "http://html5.app.example/protocol", false, false, false, false, 60);
                break;
            }
            // Every methodSwitch outside 0 to 11 lands here.
            default:
                this.initSdks();
                break;
        }
    }

    /**
     * Registers the WeChat app, marks the config as initialized and configured, adds the video
     * thumbnail fetcher, then starts crash reporting. Only the crash reporting part is guarded
     * against running twice.
     */
    private void initSdks() {
        final SplashFragment splashFragment = (SplashFragment) this.runnable;
        Intrinsics.checkNotNullParameter(splashFragment, "this$0");
        final Application application = splashFragment.getHostContext().getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "mContext.application");
        WXAPIFactory.createWXAPI(application, "YOUR_WECHAT_APP_ID", true).registerApp("YOUR_WECHAT_APP_ID");
        final ConfigHolder instance1 = ConfigHolder.Holder.INSTANCE;
        // settings must exist. Otherwise this throws before either flag is set and before any
        // later step runs.
        Objects.requireNonNull(instance1.settings);
        instance1.initialized = true;
        instance1.configured = true;
        final SketchConfiguration configuration = Sketch.with(application).configuration;
        Intrinsics.checkNotNullExpressionValue(configuration, "with(application).configuration");
        final Registry registry2 = configuration.registry;
        final VideoThumbnailFetcher videoThumbnailFetcher = new VideoThumbnailFetcher();
        Objects.requireNonNull(registry2);
        ((List) registry2.entries).add(videoThumbnailFetcher);
        CrashContext.init();
        CrashContext.appContext = application;
        CrashModule.init();
        final CrashModule crashModule = CrashModule.instance;
        final boolean enable = BuglyCore.enabled;
        synchronized (BuglyCore.class) {
            // The contains check keeps crashModule registered once, however often this runs.
            if (!((ArrayList) BuglyCore.listeners).contains(crashModule)) {
                ((ArrayList) BuglyCore.listeners).add(crashModule);
            }
        }
        synchronized (BuglyCore.class) {
            // started is set at the very start of the locked block. A second call only logs a
            // warning, even if the first call threw partway.
            if (BuglyCore.started) {
                AppHelper.logWarning("[init] initial Multi-times, ignore this.");
            } else {
                BuglyCore.started = true;
                AppHelper.logInfo(" crash report start initializing...");
                AppHelper.logReportInfo("[init] Bugly start initializing...");
                AppHelper.logInfo("[init] Bugly complete version: v%s", "4.1.9");
                final Context context = Throwables.getContext(application);
                final CrashConfig crashConfig = CrashConfig.get(context);
                crashConfig.load();
                CrashInit.init(context);
                final List<CrashStrategy> list3 = BuglyCore.listeners;
                synchronized (CrashHandler.class) {
                    // Each of the three singletons is created only if absent. CrashHandler and
                    // Reporter share the same listeners list.
                    if (CrashHandler.instance == null) {
                        CrashHandler.instance = new CrashHandler(context, list3);
                    }
                }
                synchronized (CrashDetector.class) {
                    if (CrashDetector.instance == null) {
                        CrashDetector.instance = new CrashDetector(context);
                    }
                }
                final List<CrashStrategy> list2 = BuglyCore.listeners;
                synchronized (Reporter.class) {
                    if (Reporter.instance == null) {
                        Reporter.instance = new Reporter(context, list2);
                    }
                }
                final StrategyChecker create = StrategyChecker.create(context);
                // A "bugly" tag turns reporting off and skips the rest: no APP_ID is set, no
                // strategy runs and no report task is posted.
                if (crashConfig.tags != null && crashConfig.tags.contains("bugly")) {
                    BuglyCore.enabled = false;
                } else {
                    crashConfig.appId = "YOUR_BUGLY_APP_ID";
                    crashConfig.putParam("APP_ID", "YOUR_BUGLY_APP_ID");
                    AppHelper.logInfo("[param] Set APP ID:%s", "YOUR_BUGLY_APP_ID");
                    for (int j = 0; j < ((ArrayList) BuglyCore.listeners).size(); ++j) {
                        // Each strategy runs in its own try, so one that throws does not stop the
                        // others. The throwable is printed only when the logging call returns
                        // false.
                        try {
                            if (create.isEnabled(((CrashStrategy) ((ArrayList) BuglyCore.listeners).get(j)).type)) {
                                ((CrashStrategy) ((ArrayList) BuglyCore.listeners).get(j)).handle(context, false, null);
                            }
                        }
                        catch (Throwable t) {
                            if (!AppHelper.logWarningThrowable(t)) {
                                t.printStackTrace();
                            }
                        }
                    }
                    // The initialized flag keeps CrashState from starting twice. crashEnabled is
                    // read from the config the current get(context) call returns.
                    if (!CrashState.initialized) {
                        CrashState.crashEnabled = CrashConfig.get(context).enabled;
                        CrashState.listener = new CrashListener(context, CrashState.crashEnabled);
                        CrashState.initialized = true;
                        CrashState.start(context);
                    }
                    final Reporter reporter = Reporter.getInstance();
                    // The first report task is posted with zero delay.
                    reporter.handler.post(new Reporter.ReportTask(reporter), 0L);
                    AppHelper.logReportInfo("[init] Bugly initialization finished.");
                }
            }
        }
    }
}
