/*
 * Tracks a released state: the nested subclass keeps a flag that n sets or clears, and eX throws
 * IllegalStateException while it is true.
 */
package com.bumptech.glide.h.a;

public abstract class b_2 {
    b_2(byte ignored) {
        this();
    }

    private b_2() {
    }

    /** Throws if this object has already been released. */
    public abstract void eX();

    abstract void n(boolean released);

    private static final class a_2 extends b_2 {
        /**
         * Volatile, so a release made on one thread is seen by eX on another.
         */
        private volatile boolean vo;

        public a_2() {
            super((byte) 0);
        }

        @Override
        public final void eX() {
            if (this.vo) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public final void n(boolean released) {
            this.vo = released;
        }
    }
}
