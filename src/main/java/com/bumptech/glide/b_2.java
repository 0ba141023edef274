/*
 * Wraps Glide's entry points under short member names and chains them. For example,
 * b_2.a(context).j0.b(context).l() gives a drawable request builder (j_2) that is ready to load an
 * image.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

/** Glide under its short name: a(context) = Glide.get(context), j0 = its request manager retriever. */
public final class b_2 {
    public final Glide glide;
    public final Retriever j0;

    public b_2(Glide glide) {
        this.glide = glide;
        this.j0 = new Retriever(glide.getRequestManagerRetriever());
    }

    /**
     * Glide.get returns the process-wide Glide instance, so each call only makes a new wrapper,
     * not a new Glide.
     */
    public static b_2 a(Context context) {
        return new b_2(Glide.get(context));
    }

    /** RequestManagerRetriever: b(context) = get(context). */
    public static final class Retriever {
        public final RequestManagerRetriever retriever;

        public Retriever(RequestManagerRetriever retriever) {
            this.retriever = retriever;
        }

        /**
         * Each call wraps the RequestManager that Glide's retriever picks for the given context.
         */
        public Manager b(Context context) {
            return new Manager(retriever.get(context));
        }
    }

    /** RequestManager: l() = asDrawable(). */
    public static final class Manager {
        public final RequestManager manager;

        public Manager(RequestManager manager) {
            this.manager = manager;
        }

        /**
         * Each call starts a fresh drawable request builder bound to this manager.
         */
        public j_2 l() {
            return new j_2(manager);
        }
    }
}
