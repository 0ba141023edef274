package app.views;

import android.view.View;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

/** ViewBindings.findChildViewById together with NavGraph's start destination helper. */
public final class ViewBindings {
    private ViewBindings() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }

    public static NavDestination findStartDestination(NavGraph graph) {
        return NavGraph.findStartDestination(graph);
    }
}
