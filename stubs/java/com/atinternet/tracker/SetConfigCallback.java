// Stand-in for AT Internet's tracker (not served): called once the configuration is applied.
package com.atinternet.tracker;

public interface SetConfigCallback {
    void setConfigEnd();
}
