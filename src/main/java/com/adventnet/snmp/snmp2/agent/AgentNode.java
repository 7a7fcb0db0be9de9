package com.adventnet.snmp.snmp2.agent;

/**
 * The MIB leaf that the agent resolved a varbind to.
 */
public class AgentNode {
  private final String oid;

  /** @param oid the leaf's OID in dotted form */
  public AgentNode(String oid) {
    this.oid = oid;
  }

  /** @return the leaf's OID in dotted form */
  public String getOid() {
    return oid;
  }
}
