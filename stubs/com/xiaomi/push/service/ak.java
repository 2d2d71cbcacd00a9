// Stand-in for the Xiaomi push SDK internals (not served): no push service runs; ids are absent and nothing is sent.
package com.xiaomi.push.service;

public class ak {
    /** A callback registered under an id and a name, run when its event fires. */
    public abstract static class a_2 {
        protected final int id;
        protected final String name;

        public a_2(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public abstract void onCallback();
    }
}
