// Stand-in for AT Internet's tracker (not served): one custom variable as it was set.
package com.atinternet.tracker;

public class CustomVar {
    public enum CustomVarType { App, Screen }

    private final int varId;
    private final String value;
    private final CustomVarType type;

    CustomVar(int varId, String value, CustomVarType type) {
        this.varId = varId;
        this.value = value;
        this.type = type;
    }

    public int getCustomVarId() {
        return varId;
    }

    public String getValue() {
        return value;
    }

    public CustomVarType getType() {
        return type;
    }
}
