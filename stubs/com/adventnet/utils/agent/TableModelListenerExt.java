/*
 * Stand-in for the framework's table listener type, which this project does not have. The
 * handler only stores and returns it.
 */
package com.adventnet.utils.agent;

/**
 * A table listener.
 */
public interface TableModelListenerExt {
}
