/*
 * Runs showUpdateDialog once with the activity and the two version values, then finishes with
 * Unit. invoke asks create for a fresh copy bound to the given completion and starts it.
 * invokeSuspend moves on label, so a resume after the dialog function suspends skips the call. The
 * values are read from the shared float holders when the block first runs, not when it is built.
 */
package app.bill.ui;

import com.pridavex.anybillpk.MainActivity;

// Compares the app's version with the latest one from the config, through showUpdateDialog.
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.pridavex.anybillpk.MainActivity$checkUpdate$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class UpdateCheckCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final MainActivity activity;
    // A shared holder: element is read when the block runs, so a value the caller writes after
    // construction is still seen.
    public final kotlin.jvm.internal.Ref.FloatRef currentVersion;
    public final kotlin.jvm.internal.Ref.FloatRef onlineVersion;
    // 0 before showUpdateDialog is called, 1 once it has been.
    private int label;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        // Each call runs a new instance from create, so label starts at 0 there and the dialog
        // call is made even if this instance already ran.
        return ((UpdateCheckCoroutine) (kotlin.coroutines.Continuation) create(obj, completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here, before any step runs.
        kotlin.ResultKt.throwOnFailure(obj);
        if (label == 0) {
            // Set before the call: if showUpdateDialog suspends, the resumed invokeSuspend finds 1
            // and returns Unit instead of calling again.
            label = 1;
            Object result = UpdateCheckCoroutineKt.showUpdateDialog(activity, currentVersion.element, onlineVersion.element, this);
            // The dialog function suspends while it switches to the main thread; it resumes here.
            if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public UpdateCheckCoroutine(MainActivity activity, kotlin.jvm.internal.Ref.FloatRef currentVersion, kotlin.jvm.internal.Ref.FloatRef onlineVersion, kotlin.coroutines.Continuation completion) {
        // Arity 2 matches the Function2 this block implements.
        super(2, completion);
        this.activity = activity;
        this.currentVersion = currentVersion;
        this.onlineVersion = onlineVersion;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        // The copy shares the same activity and holders; the value argument is not used.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new UpdateCheckCoroutine(this.activity, this.currentVersion, this.onlineVersion, completion);
    }
}
