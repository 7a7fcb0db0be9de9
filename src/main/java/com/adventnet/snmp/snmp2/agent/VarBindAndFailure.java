package com.adventnet.snmp.snmp2.agent;

/**
 * One failure of a request and the position of its varbind in the request.
 */
public class VarBindAndFailure {
  private final AgentSnmpException exception;
  private final int index;

  /**
   * @param exception the failure
   * @param index the position of the failed varbind
   */
  public VarBindAndFailure(AgentSnmpException exception, int index) {
    this.exception = exception;
    this.index = index;
  }

  /** @return the failure */
  public AgentSnmpException getException() {
    return exception;
  }

  /** @return the position of the failed varbind */
  public int getIndex() {
    return index;
  }
}
