package com.adventnet.snmp.snmp2.agent;

/**
 * Thrown by a handler's hook when it can't serve a variable.
 */
public class AgentSnmpException extends Exception {
  /** @param message what went wrong */
  public AgentSnmpException(String message) {
    super(message);
  }
}
