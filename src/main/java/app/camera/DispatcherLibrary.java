/*
 * Implements many single-method callback interfaces with one class whose instances carry an int
 * dis and two untyped slots, first and second. Each method casts the slots to the types it needs,
 * and methods that serve several roles switch on dis, so an instance must be built with slot
 * contents that match the case it will run. The constructor fixes dis at 4, the CameraX
 * initialization case of o0. The work covers camera surface and session setup, turning player
 * event batches into platform playback metrics reports, track candidate lists filtered by viewport
 * size, component factories wrapped in trace sections, and a SQLite event store that loads,
 * annotates and deletes events.
 */
package app.camera;

import A.E_2;
import A.h0_2;
import A.q0_2;
import A.u_2;
import A.w_2;
import C.v0_2;

/**
 * Library code (media3 analytics and track selection, CameraX, Firebase components, datatransport)
 * that R8 had merged into {@link Dispatcher}; no app code builds these kinds. Kept out of the build.
 */
final class DispatcherLibrary
        implements i0.j_2, C.X_2, A0.c_2, d4.a_2, e5.e_2, T5.a_2, BooleanResultCallback, StringResultCallback,
        i1.j_2, i1.i, H.a_2, E1.r_2, y3.b_2, x3.h_2, z1.m_2 {

    /**
     * Sets dis to 4, which selects the case in o0 that chains CameraX initialization onto the
     * provider's future. The provider goes in second and the CameraX instance in first, because
     * that case reads them from those slots.
     */
    public Dispatcher(R.e_2 cameraProvider, w_2 cameraX) {
        dis = 4;
        second = cameraProvider;
        first = cameraX;
    }


    /**
     * Returns this instance unchanged so calls can chain; the parser factory argument is not
     * stored.
     */
    @Override
    public E1.r_2 a(b2.j_2 parserFactory) {
        return this;
    }

    /**
     * Receives the surfaces resolved for the deferrable surfaces held in second. Both lists use
     * the same order, so the position of a null entry identifies which deferrable surface was
     * lost.
     */
    @Override
    public R4.c_2 apply(Object obj) {
        List list = (List) obj;
        t.d0_2 captureSession = (t.d0_2) first;
        F.o_2.g("SyncCaptureSessionBase", "[" + captureSession + "] getSurface...done");
        H.i result;
        // The null check runs before the empty check; an empty list holds no null, so it reaches
        // the second branch. Example: [s0, null] gives index 1, so second.get(1) is named in the
        // "Surface closed" exception.
        if (list.contains(null)) {
            int indexOf = list.indexOf(null);
            C.K_2 deferrableSurface = (C.K_2) ((List) second).get(indexOf);
            C.J_2 surfaceClosed = new C.J_2("Surface closed", deferrableSurface);
            result = new H.i(1, surfaceClosed);
        } else if (list.isEmpty()) {
            IllegalArgumentException noSurfaces = new IllegalArgumentException("Unable to open capture session without surfaces");
            result = new H.i(1, noSurfaces);
        } else {
            // Only a non-empty list with every surface present is handed on to H.g_2.d.
            result = H.g_2.d(list);
        }
        return result;
    }

    /**
     * Stores the newest format for one track type on the analytics listener, so that k can report
     * it later. Nothing is stored unless the event time carries a media period id.
     */
    @Override
    public void b(Object obj) {
        n1.i listener = (n1.i) obj;
        n1.a_2 eventTime = (n1.a_2) first;
        if (eventTime.d != null) {
            w1.y loadData = (w1.y) second;
            f1.q_2 format = loadData.c;
            // getClass() serves as a null check: it throws NullPointerException if the format or
            // period id is missing.
            format.getClass();
            w1.C_2 mediaPeriodId = eventTime.d;
            mediaPeriodId.getClass();
            f1.V_2 timeline = eventTime.b;
            // The session id comes from the listener's session manager, based on the event's
            // timeline and period, so the stored update is tied to one playback session.
            String sessionId = listener.b.d(timeline, mediaPeriodId);
            int selectionReason = loadData.d;
            J1.a_2 formatUpdate = new J1.a_2(format, selectionReason, sessionId);
            int trackType = loadData.b;
            // Routing by type: 0 and 2 skip the inner block and land in o, 1 goes to p, 3 goes to
            // q, and any other value such as 4 returns without storing anything.
            if (trackType != 0) {
                if (trackType == 1) {
                    listener.p = formatUpdate;
                    return;
                }
                if (trackType != 2) {
                    if (trackType != 3) {
                        return;
                    }
                    listener.q = formatUpdate;
                    return;
                }
            }
            listener.o = formatUpdate;
        }
    }

    /**
     * In case 11 both handlers held in first and second receive the provider, first one then
     * second.
     */
    @Override
    public void c(T5.b_2 provider) {
        switch (dis) {
            case 11:
                ((T5.a_2) first).c(provider);
                ((T5.a_2) second).c(provider);
                return;
            default:
                {
                    // In the default case the component is resolved from the provider, and a
                    // handler built from the executor in first and the object in second is
                    // registered on it.
                    a5.b_2 component = (a5.b_2) provider.get();
                    v5.a_2 handler = new v5.a_2((ExecutorService) first, (z5.g_2) second);
                    ((Y4.e_2) component).a(handler);
                    return;
                }
        }
    }

    /**
     * Builds one candidate per track of the group, in track order, and passes each track's support
     * flags from supports. Case 26 also works out whether each track fits within the viewport
     * limits set in parameters.
     */
    @Override
    public N4.Z_2 d(int groupIndex, f1.W_2 group, int[] supports) {
        switch (dis) {
            case 26:
                {
                    // second holds one mixed-support value per group, indexed by groupIndex.
                    int mixedSupport = ((int[]) second)[groupIndex];
                    z1.j_2 parameters = (z1.j_2) first;
                    int viewportWidth = parameters.i;
                    int viewportHeight;
                    int maxPixels;
                    // If either viewport dimension is Integer.MAX_VALUE there is no limit,
                    // maxPixels stays MAX_VALUE, and every track counts as within the viewport.
                    if (viewportWidth != Integer.MAX_VALUE && (viewportHeight = parameters.j) != Integer.MAX_VALUE) {
                        maxPixels = Integer.MAX_VALUE;
                        for (int trackIndex = 0; trackIndex < group.a; trackIndex++) {
                            f1.q_2 format = group.d[trackIndex];
                            int width = format.t_3;
                            // Tracks with an unset or non-positive width or height are skipped and
                            // cannot lower maxPixels.
                            if (width > 0) {
                                int height = format.u;
                                if (height > 0) {
                                    int targetHeight;
                                    int targetWidth;
                                    // When parameters.k is set and the track's orientation (wider
                                    // than tall, or not) differs from the viewport's, the viewport
                                    // is rotated. Example: a 1920x1080 viewport and a 720x1280
                                    // track give a target 1080 wide and 1920 tall.
                                    if (parameters.k && (width > height) != (viewportWidth > viewportHeight)) {
                                        targetHeight = viewportWidth;
                                        targetWidth = viewportHeight;
                                    } else {
                                        targetWidth = viewportWidth;
                                        targetHeight = viewportHeight;
                                    }
                                    // Comparing the cross products tells which side limits the fit
                                    // without dividing. When width*targetHeight >=
                                    // height*targetWidth, the width is pinned to targetWidth and
                                    // the height is derived with i1.w_2.f; otherwise the height is
                                    // pinned. Example: track 1920x1080 into 1280x720 gives 1382400
                                    // on both sides, so the width is pinned to 1280.
                                    int scaledWidth = width * targetHeight;
                                    int scaledHeight = height * targetWidth;
                                    Point point;
                                    if (scaledWidth >= scaledHeight) {
                                        int fittedHeight = i1.w_2.f(scaledHeight, width);
                                        point = new Point(targetWidth, fittedHeight);
                                    } else {
                                        int fittedWidth = i1.w_2.f(scaledWidth, height);
                                        point = new Point(fittedWidth, targetHeight);
                                    }
                                    int formatWidth = format.t_3;
                                    int pixelCount = formatWidth * height;
                                    // A track qualifies if both of its sides reach 98% of the
                                    // fitted size, truncated. For a fitted size of 1280x720 the
                                    // thresholds are 1254 and 705. Among the qualifying tracks,
                                    // maxPixels keeps the smallest pixel count, which is the
                                    // smallest track that still covers the viewport. If no track
                                    // qualifies, maxPixels stays MAX_VALUE and no track is
                                    // excluded.
                                    if (formatWidth >= (int) (point.x * 0.98F) && height >= (int) (point.y * 0.98F)
                                            && pixelCount < maxPixels) {
                                        maxPixels = pixelCount;
                                    }
                                }
                            }
                        }
                    } else {
                        maxPixels = Integer.MAX_VALUE;
                    }
                    N4.D_2 builder = N4.G_2.z();
                    for (int trackIndex = 0; trackIndex < group.a; trackIndex++) {
                        int pixelCount = group.d[trackIndex].b();
                        // A pixel count of -1 fails the check unless maxPixels stayed at
                        // MAX_VALUE. A track whose pixel count is at or below the smallest
                        // qualifying size is marked as within the viewport.
                        boolean withinViewport = maxPixels == Integer.MAX_VALUE
                                || pixelCount != -1 && pixelCount <= maxPixels;
                        int support = supports[trackIndex];
                        builder.a(new z1.o_2(groupIndex, group, trackIndex, parameters, support, mixedSupport,
                                withinViewport));
                    }
                    return builder.i();
                }
            default:
                {
                    // The default case makes one z1.l_2 per track, using the parameters from first
                    // and the language string from second.
                    N4.D_2 builder = N4.G_2.z();
                    for (int trackIndex = 0; trackIndex < group.a; trackIndex++) {
                        int support = supports[trackIndex];
                        z1.j_2 parameters = (z1.j_2) first;
                        String language = (String) second;
                        builder.a(new z1.l_2(groupIndex, group, trackIndex, parameters, support, language));
                    }
                    return builder.i();
                }
        }
    }

    /**
     * Ends the animator held in first, then logs the cancellation of the operation held in second.
     * The log is written only when the FragmentManager tag is loggable at VERBOSE level, which is
     * 2.
     */
    @Override
    public void e() {
        Y0.d0_2 operation = (Y0.d0_2) second;
        ((Animator) first).end();
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
        }
    }


    /**
     * The received imageProxy is not forwarded. Instead the object stored in first is passed to
     * the consumer in second. Case 1 casts it to h0_2, and every other case casts it to c6.d_2.
     */
    @Override
    public void g(C.Y_2 imageProxy) {
        switch (dis) {
            case 1:
                {
                    h0_2 target = (h0_2) first;
                    ((C.X_2) second).g(target);
                    return;
                }
            default:
                {
                    c6.d_2 target = (c6.d_2) first;
                    ((C.X_2) second).g(target);
                    return;
                }
        }
    }

    @Override
    public Object h() {
        switch (dis) {
            case 22:
                {
                    // Case 22 deletes the given events in one statement, using the id list text
                    // built by x3.j_2.u. An empty iterable compiles and runs no statement.
                    x3.j_2 store = (x3.j_2) ((w3.g_2) first).c;
                    Iterable events = (Iterable) second;
                    if (events.iterator().hasNext()) {
                        String sql = "DELETE FROM events WHERE _id in " + x3.j_2.u(events);
                        store.a().compileStatement(sql).execute();
                    }
                    return null;
                }
            default:
                {
                    w3.g_2 uploader = (w3.g_2) first;
                    // The default case expects a map from a string key to an Integer count. For
                    // each entry it records that count with the reason INVALID_PAYLOD on the store
                    // behind uploader.i. Both cases return null.
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) second).entrySet()) {
                        long count = ((Integer) entry.getValue()).intValue();
                        t3.c_2 reason = t3.c_2.INVALID_PAYLOD;
                        String key = (String) entry.getKey();
                        ((x3.j_2) uploader.i).p(count, reason, key);
                    }
                    return null;
                }
        }
    }


    /**
     * Returns this instance; the enabled flag is not stored.
     */
    @Override
    public E1.r_2 j(boolean enabled) {
        return this;
    }

    /**
     * Handles one batch of player events flagged in flags. It first copies the event time of every
     * flagged event from collector.j0; a missing event time throws. It then updates the playback
     * sessions and, in a fixed order, reports DRM type, errors, track format changes, network type
     * and playback state to the platform metrics session. Event 1028 is handled last.
     */
    @Override
    public void k(Object obj, f1.o_2 flags) {
        n1.d_2 collector = (n1.d_2) first;
        f1.P_2 player = (f1.P_2) second;
        n1.i listener = (n1.i) obj;
        SparseArray eventTimes = collector.j0;
        SparseArray events = new SparseArray<>(flags.a.size());
        for (int index = 0; index < flags.a.size(); index++) {
            int event = flags.a(index);
            n1.a_2 eventTime = (n1.a_2) eventTimes.get(event);
            eventTime.getClass();
            events.append(event, eventTime);
        }
        // With no flagged events none of the steps below run, including the network and state
        // reports.
        if (flags.a.size() != 0) {
            for (int index = 0; index < flags.a.size(); index++) {
                int event = flags.a(index);
                n1.a_2 eventTime = (n1.a_2) events.get(event);
                eventTime.getClass();
                // Event 0 means a new timeline. Under the session manager's lock, the stored
                // timeline is replaced. A session is kept only if b() accepts the move from the
                // old timeline to the new one and a() is false for this event. Every other session
                // is removed; if it was active (e), it is finished when it is the current session
                // f, and then reported as ended.
                if (event == 0) {
                    n1.f sessionManager = listener.b;
                    synchronized (sessionManager) {
                        sessionManager.d.getClass();
                        f1.V_2 previousTimeline = sessionManager.e;
                        sessionManager.e = eventTime.b;
                        Iterator iterator = sessionManager.c.values().iterator();
                        while (iterator.hasNext()) {
                            n1.e_2 session = (n1.e_2) iterator.next();
                            if (session.b(previousTimeline, sessionManager.e) && !session.a(eventTime)) {
                                continue;
                            }
                            iterator.remove();
                            if (session.e) {
                                if (session.a.equals(sessionManager.f)) {
                                    sessionManager.a(session);
                                }
                                sessionManager.d.d(eventTime, session.a);
                            }
                        }
                        sessionManager.e(eventTime);
                    }
                } else if (event == 11) {
                    listener.b.g(eventTime, listener.k);
                } else {
                    listener.b.f(eventTime);
                }
            }
            // One timestamp is taken for the whole batch, so every report below measures its time
            // since creation from the same instant.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (flags.a.get(0)) {
                n1.a_2 eventTime = (n1.a_2) events.get(0);
                eventTime.getClass();
                // A timeline event updates metrics only while a metrics builder (listener.j)
                // exists.
                if (listener.j != null) {
                    listener.c(eventTime.b, eventTime.d);
                }
            }
            // On event 2, the labeled loop finds the first selected track (e[index] true), across
            // groups in order, whose format carries DRM init data. It stops at the first match.
            if (flags.a.get(2) && listener.j != null) {
                N4.E_2 groups = ((m1.B_2) player).Z().a.listIterator(0);
                f1.m_2 drmInitData;
                search: while (true) {
                    if (!groups.hasNext()) {
                        drmInitData = null;
                        break;
                    }
                    f1.b0_2 trackGroup = (f1.b0_2) groups.next();
                    for (int index = 0; index < trackGroup.a; index++) {
                        if (trackGroup.e[index]) {
                            drmInitData = trackGroup.b.d[index].r;
                            if (drmInitData != null) {
                                break search;
                            }
                        }
                    }
                }
                // Scans the scheme entries in order and stops at the first UUID equal to one of
                // three known constants, which give types 3, 2 or 6. If no entry matches, the type
                // is 1. Example: entries [other, f1.h_2.e] skip index 0 and give type 2 at index
                // 1.
                if (drmInitData != null) {
                    PlaybackMetrics.Builder metricsBuilder = (PlaybackMetrics.Builder) listener.j;
                    int index = 0;
                    while (true) {
                        int drmType;
                        if (index < drmInitData.i0) {
                            UUID uuid = drmInitData.X[index].Y;
                            if (uuid.equals(f1.h_2.d)) {
                                drmType = 3;
                            } else if (uuid.equals(f1.h_2.e)) {
                                drmType = 2;
                            } else {
                                if (!uuid.equals(f1.h_2.c)) {
                                    index++;
                                    continue;
                                }
                                drmType = 6;
                            }
                        } else {
                            drmType = 1;
                        }
                        n1.g_2.p(metricsBuilder, drmType);
                        break;
                    }
                }
            }
            // Event 1011 only increments the counter z.
            if (flags.a.get(1011)) {
                listener.z++;
            }
            // A pending error is turned into a code pair, where a is the error code and b the
            // sub-code. It is then reported, n is cleared so it is reported once, and A is set.
            f1.J_2 playbackError = listener.n;
            if (playbackError != null) {
                boolean ended = listener.v == 4;
                int errorCode = playbackError.X;
                E0.t_2 errorInfo;
                // Error code 1001 maps to 20 no matter what the cause is.
                if (errorCode == 1001) {
                    errorInfo = new E0.t_2(20, 0);
                } else {
                    boolean rendererError;
                    int rendererSupport;
                    // Only an m1.m_2 error with Z equal to 1 counts as a renderer error; its l0
                    // value drives the first checks of the non-IO branch.
                    if (playbackError instanceof m1.m_2) {
                        m1.m_2 playerError = (m1.m_2) playbackError;
                        if (playerError.Z == 1) {
                            rendererError = true;
                        } else {
                            rendererError = false;
                        }
                        rendererSupport = playerError.l0;
                    } else {
                        rendererError = false;
                        rendererSupport = 0;
                    }
                    Throwable cause = playbackError.getCause();
                    // A playback error without a cause throws here.
                    cause.getClass();
                    if (cause instanceof IOException) {
                        if (cause instanceof k1.w_2) {
                            k1.w_2 responseError = (k1.w_2) cause;
                            errorInfo = new E0.t_2(5, responseError.i0);
                        } else if (!(cause instanceof k1.v_2) && !(cause instanceof f1.I_2)) {
                            boolean dataSourceError = cause instanceof k1.u_2;
                            if (!dataSourceError && !(cause instanceof k1.C_2)) {
                                // Inside the IO branch, error code 1002 is checked before any
                                // cause type and maps to 21.
                                if (errorCode == 1002) {
                                    errorInfo = new E0.t_2(21, 0);
                                } else if (cause instanceof r1.h_2) {
                                    Throwable drmCause = cause.getCause();
                                    drmCause.getClass();
                                    int sdkInt = i1.w_2.a_3;
                                    // On SDK 21 and later, the diagnostic info string of a
                                    // MediaDrmStateException is parsed by i1.w_2.r, and the result
                                    // is mapped through i1.w_2.q to 24, 28, 25, 26 or 27. The
                                    // parsed value is kept as the sub-code.
                                    if (sdkInt >= 21 && drmCause instanceof MediaDrm.MediaDrmStateException) {
                                        int diagnosticCode = i1.w_2.r(
                                                ((MediaDrm.MediaDrmStateException) drmCause).getDiagnosticInfo());
                                        int drmErrorType;
                                        switch (i1.w_2.q(diagnosticCode)) {
                                            case 6002:
                                                drmErrorType = 24;
                                                break;
                                            case 6003:
                                                drmErrorType = 28;
                                                break;
                                            case 6004:
                                                drmErrorType = 25;
                                                break;
                                            case 6005:
                                                drmErrorType = 26;
                                                break;
                                            default:
                                                drmErrorType = 27;
                                                break;
                                        }
                                        errorInfo = new E0.t_2(drmErrorType, diagnosticCode);
                                    } else if (sdkInt >= 23 && drmCause instanceof MediaDrmResetException) {
                                        errorInfo = new E0.t_2(27, 0);
                                    } else if (drmCause instanceof NotProvisionedException) {
                                        errorInfo = new E0.t_2(24, 0);
                                    } else if (drmCause instanceof DeniedByServerException) {
                                        errorInfo = new E0.t_2(29, 0);
                                    } else if (drmCause instanceof r1.B_2) {
                                        errorInfo = new E0.t_2(23, 0);
                                    } else if (drmCause instanceof r1.e_2) {
                                        errorInfo = new E0.t_2(28, 0);
                                    } else {
                                        errorInfo = new E0.t_2(30, 0);
                                    }
                                } else if (cause instanceof k1.r_2 && cause.getCause() instanceof FileNotFoundException) {
                                    Throwable notFound = cause.getCause();
                                    notFound.getClass();
                                    Throwable osCause = notFound.getCause();
                                    if (i1.w_2.a_3 >= 21 && osCause instanceof ErrnoException
                                            && ((ErrnoException) osCause).errno == OsConstants.EACCES) {
                                        errorInfo = new E0.t_2(32, 0);
                                    } else {
                                        errorInfo = new E0.t_2(31, 0);
                                    }
                                } else {
                                    errorInfo = new E0.t_2(9, 0);
                                }
                            } else if (i1.n_2.c(listener.a).d() == 1) {
                                errorInfo = new E0.t_2(3, 0);
                            } else {
                                Throwable networkCause = cause.getCause();
                                if (networkCause instanceof UnknownHostException) {
                                    errorInfo = new E0.t_2(6, 0);
                                } else if (networkCause instanceof SocketTimeoutException) {
                                    errorInfo = new E0.t_2(7, 0);
                                } else if (dataSourceError && ((k1.u_2) cause).Z == 1) {
                                    errorInfo = new E0.t_2(4, 0);
                                } else {
                                    errorInfo = new E0.t_2(8, 0);
                                }
                            }
                        } else {
                            errorInfo = new E0.t_2(ended ? 10 : 11, 0);
                        }
                    } else {
                        // The crypto type starts at 24, so code 6002 keeps 24 simply by breaking
                        // out of the switch.
                        int cryptoErrorType = 24;
                        // Renderer support values are checked before any cause type: 0 or 1 give
                        // 35, 3 gives 15, and 2 gives 23.
                        if (rendererError && (rendererSupport == 0 || rendererSupport == 1)) {
                            errorInfo = new E0.t_2(35, 0);
                        } else if (rendererError && rendererSupport == 3) {
                            errorInfo = new E0.t_2(15, 0);
                        } else if (rendererError && rendererSupport == 2) {
                            errorInfo = new E0.t_2(23, 0);
                        } else if (cause instanceof t1.p_2) {
                            int diagnosticCode = i1.w_2.r(((t1.p_2) cause).i0);
                            errorInfo = new E0.t_2(13, diagnosticCode);
                        } else if (cause instanceof t1.k_2) {
                            t1.k_2 decoderError = (t1.k_2) cause;
                            errorInfo = new E0.t_2(14, decoderError.X);
                        } else if (cause instanceof OutOfMemoryError) {
                            errorInfo = new E0.t_2(14, 0);
                        } else if (cause instanceof o1.o_2) {
                            o1.o_2 audioInitError = (o1.o_2) cause;
                            errorInfo = new E0.t_2(17, audioInitError.X);
                        } else if (cause instanceof o1.p_2) {
                            o1.p_2 audioWriteError = (o1.p_2) cause;
                            errorInfo = new E0.t_2(18, audioWriteError.X);
                        } else if (cause instanceof MediaCodec.CryptoException) {
                            int cryptoCode = ((MediaCodec.CryptoException) cause).getErrorCode();
                            switch (i1.w_2.q(cryptoCode)) {
                                case 6002:
                                    break;
                                case 6003:
                                    cryptoErrorType = 28;
                                    break;
                                case 6004:
                                    cryptoErrorType = 25;
                                    break;
                                case 6005:
                                    cryptoErrorType = 26;
                                    break;
                                default:
                                    cryptoErrorType = 27;
                                    break;
                            }
                            errorInfo = new E0.t_2(cryptoErrorType, cryptoCode);
                        } else {
                            errorInfo = new E0.t_2(22, 0);
                        }
                    }
                }
                // Time since creation is elapsedRealtime minus listener.d. The built event carries
                // the code pair and the original exception.
                listener.c.reportPlaybackErrorEvent(n1.h_2.h().setTimeSinceCreatedMillis(elapsedRealtime - listener.d)
                        .setErrorCode(errorInfo.a).setSubErrorCode(errorInfo.b).setException(playbackError).build());
                listener.A = true;
                listener.n = null;
            }
            // For each track type missing from the current tracks, a format still recorded on the
            // listener is cleared and reported as null. Track ids are video 1, audio 0 and text 2.
            // If no type is present at all, nothing is cleared.
            if (flags.a.get(2)) {
                f1.c0_2 tracks = ((m1.B_2) player).Z();
                boolean hasVideo = tracks.b(2);
                boolean hasAudio = tracks.b(1);
                boolean hasText = tracks.b(3);
                if (hasVideo || hasAudio || hasText) {
                    if (!hasVideo && !i1.w_2.a(listener.r, null)) {
                        int reason = listener.r == null ? 1 : 0;
                        listener.r = null;
                        listener.e(1, elapsedRealtime, null, reason);
                    }
                    if (!hasAudio && !i1.w_2.a(listener.s, null)) {
                        int reason = listener.s == null ? 1 : 0;
                        listener.s = null;
                        listener.e(0, elapsedRealtime, null, reason);
                    }
                    if (!hasText && !i1.w_2.a(listener.t, null)) {
                        int reason = listener.t == null ? 1 : 0;
                        listener.t = null;
                        listener.e(2, elapsedRealtime, null, reason);
                    }
                }
            }
            // A pending video update is applied only if listener.a accepts it and its height is
            // known. If the height is -1 it stays pending for a later batch. A reason of 0 with no
            // previous format becomes 1; for example, the first video format with reason 0 is
            // reported with reason 1.
            if (listener.a(listener.o)) {
                J1.a_2 videoUpdate = listener.o;
                f1.q_2 format = (f1.q_2) videoUpdate.Y;
                if (format.u != -1) {
                    int reason = videoUpdate.X;
                    if (!i1.w_2.a(listener.r, format)) {
                        int changeReason = listener.r == null && reason == 0 ? 1 : reason;
                        listener.r = format;
                        listener.e(1, elapsedRealtime, format, changeReason);
                    }
                    listener.o = null;
                }
            }
            // Audio and text updates have no height check. They are cleared once accepted, even
            // when the format is unchanged and nothing is reported.
            if (listener.a(listener.p)) {
                J1.a_2 audioUpdate = listener.p;
                f1.q_2 format = (f1.q_2) audioUpdate.Y;
                int reason = audioUpdate.X;
                if (!i1.w_2.a(listener.s, format)) {
                    int changeReason = listener.s == null && reason == 0 ? 1 : reason;
                    listener.s = format;
                    listener.e(0, elapsedRealtime, format, changeReason);
                }
                listener.p = null;
            }
            if (listener.a(listener.q)) {
                J1.a_2 textUpdate = listener.q;
                f1.q_2 format = (f1.q_2) textUpdate.Y;
                int reason = textUpdate.X;
                if (!i1.w_2.a(listener.t, format)) {
                    int changeReason = listener.t == null && reason == 0 ? 1 : reason;
                    listener.t = format;
                    listener.e(2, elapsedRealtime, format, changeReason);
                }
                listener.q = null;
            }
            int networkType;
            // Converts the connectivity type from i1.n_2 into the reported network type. Values 6,
            // 8 and anything unlisted map to 1.
            switch (i1.n_2.c(listener.a).d()) {
                case 0:
                    networkType = 0;
                    break;
                case 1:
                    networkType = 9;
                    break;
                case 2:
                    networkType = 2;
                    break;
                case 3:
                    networkType = 4;
                    break;
                case 4:
                    networkType = 5;
                    break;
                case 5:
                    networkType = 6;
                    break;
                case 7:
                    networkType = 3;
                    break;
                case 9:
                    networkType = 8;
                    break;
                case 10:
                    networkType = 7;
                    break;
                default:
                    networkType = 1;
                    break;
            }
            // A network event is sent only when the mapped type differs from the last one sent,
            // stored in m.
            if (networkType != listener.m) {
                listener.m = networkType;
                listener.c.reportNetworkEvent(n1.g_2.a().setNetworkType(networkType)
                        .setTimeSinceCreatedMillis(elapsedRealtime - listener.d).build());
            }
            m1.B_2 exoPlayer = (m1.B_2) player;
            boolean errorState;
            // Leaving player state 2 clears u.
            if (exoPlayer.c0() != 2) {
                errorState = false;
                listener.u = false;
            } else {
                errorState = false;
            }
            // B0() is called before n1 is read, here and below.
            exoPlayer.B0();
            // While n1.f is set, w becomes true only on a batch flagged with event 10 and
            // otherwise keeps its value. When n1.f is null, w is cleared.
            if (exoPlayer.n1.f != null) {
                if (flags.a.get(10)) {
                    errorState = true;
                    listener.w = errorState;
                }
            } else {
                listener.w = errorState;
            }
            // Chooses the reported state. u gives 5, w gives 13, and player state 4 gives 11. In
            // state 2, a previous state of 0, 2 or 12 gives 2; otherwise b() false gives 7, and a
            // nonzero n1.n gives 10, else 6. In state 3, b() false gives 4, a nonzero n1.n gives
            // 9, else 3. State 1 gives 12 unless the previous state was 0, and any other state
            // keeps the previous value.
            int playbackState = exoPlayer.c0();
            int state;
            if (listener.u) {
                state = 5;
            } else if (listener.w) {
                state = 13;
            } else if (playbackState == 4) {
                state = 11;
            } else {
                state = 12;
                if (playbackState == 2) {
                    int previousState = listener.l;
                    if (previousState != 0 && previousState != 2 && previousState != 12) {
                        if (!exoPlayer.b0()) {
                            state = 7;
                        } else {
                            exoPlayer.B0();
                            if (exoPlayer.n1.n != 0) {
                                state = 10;
                            } else {
                                state = 6;
                            }
                        }
                    } else {
                        state = 2;
                    }
                } else if (playbackState == 3) {
                    if (!exoPlayer.b0()) {
                        state = 4;
                    } else {
                        exoPlayer.B0();
                        if (exoPlayer.n1.n != 0) {
                            state = 9;
                        } else {
                            state = 3;
                        }
                    }
                } else if (playbackState != 1 || listener.l == 0) {
                    state = listener.l;
                }
            }
            // A state event is sent only on change, and a change also sets A.
            if (listener.l != state) {
                listener.l = state;
                listener.A = true;
                listener.c.reportPlaybackStateEvent(n1.h_2.j().setState(listener.l)
                        .setTimeSinceCreatedMillis(elapsedRealtime - listener.d).build());
            }
            // Event 1028 reaches the session manager only after every report above has been sent.
            if (flags.a.get(1028)) {
                n1.f sessionManager = listener.b;
                n1.a_2 eventTime = (n1.a_2) events.get(1028);
                eventTime.getClass();
                sessionManager.b(eventTime);
            }
        }
    }

    @Override
    public Object l(B.c_2 container) {
        switch (dis) {
            case 8:
                // Case 8 builds the component from the S4.h_2 dependency and two executors looked
                // up in the container with the qualifiers held in first and second.
                return new c5.c_2((S4.h_2) container.a(S4.h_2.class), (Executor) container.c((e5.q_2) first),
                        (Executor) container.c((e5.q_2) second));
            case 10:
                {
                    // Case 10 pairs the name in first with a version string that the helper in
                    // second computes from the container's Context.
                    Context context = (Context) container.a(Context.class);
                    String version = ((E1.l_2) second).d(context);
                    return new c6.a_2((String) first, version);
                }
            default:
                {
                    // The default case runs the wrapped component's factory inside a trace section
                    // named by first. The finally block ends the section even if the factory
                    // throws, so begin and end stay paired on the calling thread.
                    String sectionName = (String) first;
                    e5.c_2 component = (e5.c_2) second;
                    try {
                        Trace.beginSection(sectionName);
                        return component.f.l(container);
                    } finally {
                        Trace.endSection();
                    }
                }
        }
    }

    /**
     * Under the cache's monitor, removes the entry for the key held in second from the cache's map
     * b. It then returns the task unchanged.
     */
    @Override
    public Object m(d4.h_2 task) {
        a6.k_2 cache = (a6.k_2) first;
        String key = (String) second;
        synchronized (cache) {
            ((h0.e_2) cache.b).remove(key);
            return task;
        }
    }

    /**
     * The uri and response headers are ignored; the result depends only on the slots.
     */
    @Override
    public E1.o_2[] n(Uri uri, Map responseHeaders) {
        return buildExtractors();
    }

    /**
     * Returns a single extractor. It is a b2.h_2 built from the parser factory's output when that
     * factory accepts the format (i returns true), and an M1.a_2 for the format otherwise.
     */
    public E1.o_2[] buildExtractors() {
        w1.p_2 source = (w1.p_2) first;
        b2.j_2 parserFactory = source.c;
        f1.q_2 format = (f1.q_2) second;
        return new E1.o_2[]{parserFactory.i(format) ? new b2.h_2(source.c.e(format), format) : new M1.a_2(format)};
    }

    /**
     * Each case starts asynchronous work that will finish the completer, and returns a descriptive
     * tag string for it.
     */
    @Override
    public Object o0(i0.i completer) {
        switch (dis) {
            case 0:
                {
                    // Case 0 runs the initialization task on CameraX's own executor. The task gets
                    // the context from second, the same executor, the completer and the start
                    // time.
                    w_2 cameraX = (w_2) first;
                    Executor executor = cameraX.d;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    executor.execute(new u_2(cameraX, (Context) second, executor, completer, elapsedRealtime, 0));
                    return "CameraX initInternal";
                }
            case 2:
                {
                    // Case 2 only stores the completer in the AtomicReference held in second, so
                    // other code can complete it later.
                    q0_2 surfaceRequest = (q0_2) first;
                    ((AtomicReference) second).set(completer);
                    return "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")";
                }
            case 4:
                {
                    R.e_2 cameraProvider = (R.e_2) second;
                    w_2 cameraX = (w_2) first;
                    // Case 4 holds the provider's lock a while it chains CameraX initialization
                    // onto the provider's future c. The callback that completes the completer is
                    // attached to the transformed future.
                    synchronized (cameraProvider.a) {
                        H.d_2 initFuture = H.d_2.b(cameraProvider.c);
                        E_2 initFunction = new E_2(11, cameraX);
                        G.a_2 executor = android.support.v4.media.session.b_2.o();
                        H.d_2 transformed = H.g_2.h(initFuture, initFunction, executor);
                        O6.e_2 callback = new O6.e_2(completer, 3, cameraX);
                        G.a_2 callbackExecutor = android.support.v4.media.session.b_2.o();
                        transformed.a(new H.f(transformed, 0, callback), callbackExecutor);
                        return "ProcessCameraProvider-initializeCameraX";
                    }
                }
            case 5:
                {
                    // Case 5 tags the session config with the stream-update key and the
                    // completer's hash, then registers a stream callback. The cancellation action
                    // and the callback share the same cancelled flag. The cancellation action is
                    // attached to the completer before the callback is added to the config.
                    Integer completerHash = completer.hashCode();
                    v0_2 sessionConfig = (v0_2) second;
                    sessionConfig.b.g.a.put("androidx.camera.video.VideoCapture.streamUpdate", completerHash);
                    AtomicBoolean cancelled = new AtomicBoolean(false);
                    S.L_2 streamCallback = new S.L_2(cancelled, completer, sessionConfig);
                    completer.a(new C.a0_2(cancelled, sessionConfig, streamCallback, 4),
                            android.support.v4.media.session.b_2.o());
                    sessionConfig.b.b(streamCallback);
                    return String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate",
                            Integer.valueOf(completer.hashCode()));
                }
            case 9:
                {
                    // Case 9 hands the Surface from second to the texture view's current surface
                    // request. The result listener there receives the completer.
                    c0.t_2 textureView = (c0.t_2) first;
                    F.o_2.g("TextureViewImpl", "Surface set on Preview.");
                    q0_2 surfaceRequest = textureView.h;
                    G.a_2 executor = android.support.v4.media.session.b_2.o();
                    S.t_2 resultListener = new S.t_2(3, completer);
                    Surface surface = (Surface) second;
                    surfaceRequest.b(surface, executor, resultListener);
                    return "provideSurface[request=" + textureView.h + " surface=" + surface + "]";
                }
            default:
                {
                    // The default case registers a completion handler that will settle the
                    // completer when the deferred job in first completes, and returns second as
                    // the tag.
                    L6.z_2 deferred = (L6.z_2) first;
                    androidx.lifecycle.Y_2 completionHandler = new androidx.lifecycle.Y_2(completer, 3, deferred);
                    ((L6.c0_2) deferred).G(false, true, completionHandler);
                    return second;
                }
        }
    }


    /**
     * Loads up to storeConfig.b events for the transport context from first, and attaches each
     * event's stored metadata to it.
     */
    @Override
    public Object apply_2(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        x3.j_2 store = (x3.j_2) first;
        x3.a_2 storeConfig = store.i0;
        int limit = storeConfig.b;
        q3.j_2 transportContext = (q3.j_2) second;
        ArrayList events = store.m(database, transportContext, limit);
        // Other priorities are tried in enum order, skipping the one already loaded, until the
        // limit is filled. Example: with a limit of 100 and 60 events from the first query, the
        // next query asks for 40; if it returns 40, the next pass finds 0 remaining and stops.
        for (n3.d_2 priority : n3.d_2.values()) {
            if (priority != transportContext.c) {
                int size = events.size();
                int remaining = storeConfig.b - size;
                if (remaining <= 0) {
                    break;
                }
                events.addAll(store.m(database, transportContext.b(priority), remaining));
            }
        }
        HashMap metadata = new HashMap<>();
        // Builds a comma-separated IN list of event ids, so one query reads metadata for every
        // loaded event.
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (int index = 0; index < events.size(); index++) {
            builder.append(((x3.b_2) events.get(index)).a);
            if (index < events.size() - 1) {
                builder.append(',');
            }
        }
        StringBuilder selection = builder.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(),
                null, null, null, null);
        try {
            // Rows are grouped into one set per event id, and the first row for an id creates that
            // set. The cursor is closed in finally, even if reading fails.
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set set = (Set) metadata.get(eventId);
                if (set == null) {
                    set = new HashSet<>();
                    metadata.put(eventId, set);
                }
                set.add(new x3.i(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        // Events without metadata stay as they are. Each other event is replaced in place, through
        // the iterator, by a copy whose payload has every name/value pair added, so the list order
        // is kept.
        ListIterator iterator = events.listIterator();
        while (iterator.hasNext()) {
            x3.b_2 event = (x3.b_2) iterator.next();
            if (!metadata.containsKey(event.a)) {
                continue;
            }
            q3.h_2 eventBuilder = event.c.c();
            long eventId = event.a;
            for (x3.i entry : (Set<x3.i>) metadata.get(eventId)) {
                eventBuilder.a(entry.a, entry.b);
            }
            q3.i withMetadata = eventBuilder.b();
            iterator.set(new x3.b_2(eventId, event.b, withMetadata));
        }
        return events;
    }
}
