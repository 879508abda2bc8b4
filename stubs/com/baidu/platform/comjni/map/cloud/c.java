/*
 * Stand-in for the Baidu map SDK (com.baidu.platform.comjni.map.cloud.c): the task the vendored
 * b.java posts to deliver an answer on the owner's thread.
 */
package com.baidu.platform.comjni.map.cloud;

class c implements Runnable {

    private final b callback;
    private final String result;

    c(b callback, String result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.owner.f(result);
    }
}
