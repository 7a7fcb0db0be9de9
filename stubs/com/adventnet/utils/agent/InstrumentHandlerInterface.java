/*
 * Stand-in for the framework's instrument handler type, which this project does not have. The
 * handler only stores and returns it.
 */
package com.adventnet.utils.agent;

/**
 * An instrument handler.
 */
public interface InstrumentHandlerInterface {
}
