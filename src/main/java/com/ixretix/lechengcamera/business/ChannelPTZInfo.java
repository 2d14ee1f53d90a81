/*
 * One pan/tilt/zoom order: an operation, an optional direction and a duration, which
 * Business.AsynControlPtz sends as lower-case names.
 */
package com.ixretix.lechengcamera.business;

/**
 * One pan/tilt/zoom order for a channel. A stop order has no direction.
 */
public class ChannelPTZInfo {

    public enum Operation {
        Move, Stop
    }

    public enum Direction {
        Up, Down, Left, Right, ZoomIn, ZoomOut
    }

    public enum Duration {
        Short, Long
    }

    private final Operation mOperation;
    private final Direction mDirection;
    /**
     * Defaults to Short and is the only field that can change after construction, through
     * setDuration.
     */
    private Duration mDuration = Duration.Short;

    public ChannelPTZInfo(Operation operation, Direction direction) {
        mOperation = operation;
        mDirection = direction;
    }

    public Operation getOperation() {
        return mOperation;
    }

    public Direction getDirection() {
        return mDirection;
    }

    public Duration getDuration() {
        return mDuration;
    }

    public void setDuration(Duration duration) {
        mDuration = duration;
    }
}
