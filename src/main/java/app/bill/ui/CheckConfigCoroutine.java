/*
 * Resolves the database URL from the Firebase options, obtains the database instance for it, makes
 * sure that instance's c is set, then builds a reference to the "config" path. The reference is
 * stored in the activity's fbConfigNode before the five child lookups read it back through
 * getFbConfigNode, so that assignment must come first. Each key gets its own new listener, and the
 * five listener classes all write through BillRefStore.editor.
 */
package app.bill.ui;

import android.text.TextUtils;

import com.pridavex.anybillpk.MainActivity;

import e.c.d.n.n.w;

import java.util.Objects;

// Reads the "config" node of the Firebase database and registers listeners
// that copy its values into the shared preferences.
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.pridavex.anybillpk.MainActivity$checkFirebaseConfig$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class CheckConfigCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final MainActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The obj argument is ignored; a new instance bound to the same activity runs its body at
        // once, so any exception from the URL checks reaches the caller.
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        CheckConfigCoroutine coroutine = new CheckConfigCoroutine(activity, completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        MainActivity mainActivity1 = this.activity;
        com.google.firebase.FirebaseApp firebaseApp = com.google.firebase.FirebaseApp.getInstance();
        String databaseUrl = firebaseApp.getOptions().getDatabaseUrl();
        // A URL in the options wins; the project ID is used only when that URL is absent, and
        // having neither throws.
        if (databaseUrl == null) {
            if (firebaseApp.getOptions().getProjectId() == null) {
                throw new e.c.d.n.c_2("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            // falls back to the default database URL built from the project id
            StringBuilder builder = new StringBuilder().append("https://");
            databaseUrl = builder.append(firebaseApp.getOptions().getProjectId()).append("-default-rtdb.firebaseio.com").toString();
        }
        e.c.d.n.f_2 firebaseDatabase;
        // The class-level lock serialises the URL checks and the component lookup across threads.
        synchronized (e.c.d.n.f_2.class) {
            // Only an empty string can fail here, since a null URL was replaced or led to a throw
            // above.
            if (TextUtils.isEmpty(databaseUrl)) {
                throw new e.c.d.n.c_2("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
            com.google.android.gms.common.internal.Preconditions.checkNotNull(firebaseApp, "Provided FirebaseApp must not be null.");
            e.c.d.n.g_2 component = firebaseApp.get(e.c.d.n.g_2.class);
            com.google.android.gms.common.internal.Preconditions.checkNotNull(component, "Firebase Database component is not present.");
            e.c.d.n.n.w0.f_2 parsedUrl = e.c.d.n.n.w0.j.c(databaseUrl);
            // A non-empty parsedUrl.b rejects the URL with a message that names it as a path, so
            // only URLs whose b is empty reach component.a.
            if (!parsedUrl.b.isEmpty()) {
                throw new e.c.d.n.c_2("Specified Database URL '" + databaseUrl
                        + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                        + parsedUrl.b.toString());
            }
            firebaseDatabase = component.a(parsedUrl.a);
        }
        // Locking the instance means c is created once even when two runs arrive together; later
        // runs reuse it.
        synchronized (firebaseDatabase) {
            if (firebaseDatabase.c == null) {
                Objects.requireNonNull(firebaseDatabase.a);
                firebaseDatabase.c = w.a(firebaseDatabase.b, firebaseDatabase.a, firebaseDatabase);
            }
        }
        e.c.d.n.n.w0.k.b("config");
        e.c.d.n.n.l path = new e.c.d.n.n.l("config");
        e.c.d.n.d_2 databaseReference = new e.c.d.n.d_2(firebaseDatabase.c, path);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(databaseReference, "FirebaseDatabase.getInst\u2026().getReference(\"config\")");
        // Must precede the lines below, which read the field back; moved later, they would see
        // whatever the field held before.
        mainActivity1.fbConfigNode = databaseReference;
        MainActivity.getFbConfigNode(this.activity).b("ua").a(new UserAgentListener());
        MainActivity.getFbConfigNode(this.activity).b("version").a(new LatestVersionListener());
        MainActivity.getFbConfigNode(this.activity).b("isAdEnabled").a(new AdStatusListener());
        MainActivity.getFbConfigNode(this.activity).b("isSngplGetEnabled").a(new SngplGetListener());
        MainActivity.getFbConfigNode(this.activity).b("isSsgcGetEnabled").a(new SsgcGetListener());
        return kotlin.Unit.INSTANCE;
    }

    public CheckConfigCoroutine(MainActivity mainActivity, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.activity = mainActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // Returns a new, not yet started instance for the same activity; the value argument is
        // ignored.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new CheckConfigCoroutine(this.activity, completion);
    }
}
