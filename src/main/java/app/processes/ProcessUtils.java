/*
 * Builds a list of ProcessEntry records for the running processes whose uid equals the calling
 * application's uid. It asks the activity service for the running app processes, keeps those with
 * a matching uid, and turns each one into an entry holding its pid, importance and name. Each
 * entry also gets a flag that is true when its name equals the application's processName. A
 * missing ActivityManager or a null process list yields an empty list rather than an error.
 */
package app.processes;

import android.app.ActivityManager;
import android.content.Context;

import app.collections.CollectionsKt;
import app.collections.EmptyList;
import app.collections.Iterables;
import app.coroutine.SessionKey;
import app.runtime.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public abstract class ProcessUtils {
    public static final SessionKey SESSION_ID = new SessionKey("session_id");

    /**
     * Lists the running processes that share this application's uid.
     */
    public static ArrayList<ProcessEntry> getSameUidProcesses(Context context) {
        int thisUid = context.getApplicationInfo().uid;
        // Despite the variable name, this holds the application's processName, which each process
        // name is compared against to set the main-process flag.
        String thisPackageName = context.getApplicationInfo().processName;
        Object systemService = context.getSystemService("activity");
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = null;
        ActivityManager activityManager;
        // A service lookup that returns null or anything other than an ActivityManager counts as
        // unavailable, and runningProcesses stays null.
        if (systemService instanceof ActivityManager) {
            activityManager = (ActivityManager) systemService;
        } else {
            activityManager = null;
        }
        if (activityManager != null) {
            runningProcesses = activityManager.getRunningAppProcesses();
        }
        // getRunningAppProcesses can return null, so the empty list is used in its place; both
        // loops then run zero times and the method returns an empty list.
        ArrayList allProcesses = Iterables.toArrayList(
                (Iterable) (runningProcesses == null ? EmptyList.INSTANCE : runningProcesses));

        ArrayList sameUidProcesses = new ArrayList<>();
        for (Object element : allProcesses) {
            if (((ActivityManager.RunningAppProcessInfo) element).uid == thisUid) {
                sameUidProcesses.add(element);
            }
        }

        // Capacity comes from the filtered list, so 3 same-uid processes give an initial capacity
        // of 3.
        ArrayList<ProcessEntry> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sameUidProcesses));
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : (ArrayList<ActivityManager.RunningAppProcessInfo>) sameUidProcesses) {
            String processName = runningAppProcessInfo.processName;
            // Guards that the process name is non-null before it is stored in the entry.
            Intrinsics.checkNotNullExpressionValue("runningAppProcessInfo.processName", processName);
            int pid = runningAppProcessInfo.pid;
            int importance = runningAppProcessInfo.importance;
            // For example, if processName is "game", the entry named "game" gets true and one
            // named "game:worker" gets false.
            boolean isMainProcess = Intrinsics.areEqual(runningAppProcessInfo.processName, thisPackageName);
            result.add(new ProcessEntry(pid, importance, processName, isMainProcess));
        }
        return result;
    }
}
