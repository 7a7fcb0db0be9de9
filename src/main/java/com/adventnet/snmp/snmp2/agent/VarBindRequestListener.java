package com.adventnet.snmp.snmp2.agent;

/**
 * The calls an SNMP agent makes on a handler for the variable bindings of one request.
 */
public interface VarBindRequestListener {
  /** Handles an SNMP get. */
  void getRequest(VarBindRequestEvent e) throws AgentSnmpException;

  /** Handles an SNMP get-next. */
  void getNextRequest(VarBindRequestEvent e) throws AgentSnmpException;

  /** Handles an SNMP set. */
  void setRequest(VarBindRequestEvent e) throws AgentSnmpException;
}
