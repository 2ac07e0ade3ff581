package com.efuntw.platform.bean;

/**
 * Stand-in for one switch of the platform's config.
 */
public class ConfigInfoBean {
    private final String name;
    private final String value;

    public ConfigInfoBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() { return name; }
    public String getValue() { return value; }
}
