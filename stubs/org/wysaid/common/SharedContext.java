// Stand-in for the wysaid CGE library (not served): the GL context its filters ran in. The
// filters of this stand-in run on the CPU, so there is no context to make current or release.
package org.wysaid.common;

public class SharedContext {

    public static SharedContext create() {
        return new SharedContext();
    }

    public void makeCurrent() {
    }

    public void release() {
    }
}
