package com.adventnet.snmp.snmp2.agent;

import java.util.EventObject;

/**
 * The registration of a handler: its OID, its sub-identifiers and the action.
 */
public class RegistrationEvent extends EventObject {
  private final String oid;
  private final int[] subidList;
  private final String action;

  /**
   * @param source the handler that registers
   * @param oid the registration OID in dotted form
   * @param subidList the sub-identifiers
   * @param action the action, such as "modify"
   */
  public RegistrationEvent(Object source, String oid, int[] subidList, String action) {
    super(source);
    this.oid = oid;
    this.subidList = subidList;
    this.action = action;
  }

  /** @return the registration OID in dotted form */
  public String getOid() {
    return oid;
  }

  /** @return the sub-identifiers */
  public int[] getSubidList() {
    return subidList;
  }

  /** @return the action */
  public String getAction() {
    return action;
  }
}
