package com.talnora.sdk.entrance.entity;

/**
 * Stand-in for the Efun SDK's tracking event request.
 */
public class EfunTrackingEventEntity extends EfunBaseEntity {
    private String parentEvent;
    private String childEvent;

    public String getParentEvent() { return parentEvent; }
    public void setParentEvent(String parentEvent) { this.parentEvent = parentEvent; }
    public String getChildEvent() { return childEvent; }
    public void setChildEvent(String childEvent) { this.childEvent = childEvent; }
}
