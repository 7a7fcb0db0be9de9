package com.adventnet.snmp.snmp2.agent;

import java.util.Vector;

/**
 * One request that an agent hands to a handler: the varbinds and the leaf nodes they resolved to,
 * aligned by index, and the rollback flag. The handler leaves its outcome here for the agent.
 */
public class VarBindRequestEvent {
  private final Vector varBinds;
  private final Vector leafNodes;
  private final boolean rollback;
  private Vector failedList = null;
  private boolean removeEntry = false;

  /**
   * @param varBinds the SnmpVarBind of each variable
   * @param leafNodes the AgentNode of each variable, at the same index
   * @param rollback true when the agent is rolling back a failed set
   */
  public VarBindRequestEvent(Vector varBinds, Vector leafNodes, boolean rollback) {
    this.varBinds = varBinds;
    this.leafNodes = leafNodes;
    this.rollback = rollback;
  }

  /** @return the SnmpVarBind of each variable */
  public Vector getVarBindList() {
    return varBinds;
  }

  /** @return the AgentNode of each variable */
  public Vector getLeafNodes() {
    return leafNodes;
  }

  /** @return true when the agent is rolling back */
  public boolean isRollback() {
    return rollback;
  }

  /** @return true when the handler asked the agent to remove the entry */
  public boolean isRemoveEntry() {
    return removeEntry;
  }

  /** Asks the agent to remove the entry, or not. */
  public void setRemoveEntry(boolean removeEntry) {
    this.removeEntry = removeEntry;
  }

  /** @return the VarBindAndFailure of each failed variable; null before the handler ran */
  public Vector getFailedList() {
    return failedList;
  }

  /** Stores the VarBindAndFailure of each failed variable. */
  public void setFailedList(Vector failedList) {
    this.failedList = failedList;
  }
}
