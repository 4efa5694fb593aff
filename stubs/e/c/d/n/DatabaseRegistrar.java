/* Stand-in for the Firebase Realtime Database client (firebase-database is not served, and its server
 * can not be had here): registers the database component with firebase-common's FirebaseApp; the manifest's
 * ComponentDiscoveryService names it. */
package e.c.d.n;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import java.util.Collections;
import java.util.List;

public final class DatabaseRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(g_2.class)
                .add(Dependency.required(FirebaseApp.class))
                .factory(container -> new g_2(container.get(FirebaseApp.class)))
                .build());
    }
}
