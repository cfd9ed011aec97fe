package app.ralvatix.play.widgets;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import e.i.b.f_2;
import e.s.l_2;
import e.s.m;
import e.s.n;
import e.s.o;

/**
 * A stateless handler, so a single shared instance serves every bar.
 */
public final class NavigateUpClickListener implements View.OnClickListener {
    public static final NavigateUpClickListener INSTANCE = new NavigateUpClickListener();

    @Override
    public final void onClick(View view) {
        NavController findNavController = f_2.z(view);
        if (findNavController.d() == 1) {
            // Only one entry on the back stack: find the first ancestor graph
            // whose start destination is not the current one and relaunch it
            n destination = findNavController.c();
            int destinationId;
            o parent;
            // Example: current destination 7 whose parent's n_2 is also 7 climbs one more level.
            // If no differing parent is found before the root, the click does nothing.
            do {
                destinationId = destination.g_3;
                parent = destination.f;
                destination = parent;
                if (destination == null) {
                    return;
                }
            } while (parent.n_2 == destinationId);
            Bundle bundle = new Bundle();
            Activity activity = findNavController.b_3;
            // The launching intent is forwarded only when it carries data. The arguments of a
            // matching graph entry are merged in.
            if (activity != null && activity.getIntent() != null && findNavController.b_3.getIntent().getData() != null) {
                bundle.putParcelable("android-support-nav:controller:deepLinkIntent", findNavController.b_3.getIntent());
                n.a match = findNavController.d.n(new m(findNavController.b_3.getIntent()));
                if (match != null) {
                    bundle.putAll(match.f);
                }
            }
            l_2 deepLinkBuilder = new l_2(findNavController.a);
            o graph = findNavController.d;
            if (graph == null) {
                // Reached only when the controller has no graph set.
                throw new IllegalStateException("You must call setGraph() before calling getGraph()");
            }
            deepLinkBuilder.c = graph;
            deepLinkBuilder.d = destination.g_3;
            deepLinkBuilder.b();
            deepLinkBuilder.e_3 = bundle;
            deepLinkBuilder.b.putExtra("android-support-nav:controller:deepLinkExtras", bundle);
            // The host is finished after the new task starts, so the old single-entry stack is not
            // kept.
            deepLinkBuilder.a().k();
            Activity hostActivity = findNavController.b_3;
            if (hostActivity != null) {
                hostActivity.finish();
            }
            return;
        }
        // Any back stack size other than one goes to g().
        findNavController.g();
    }
}
