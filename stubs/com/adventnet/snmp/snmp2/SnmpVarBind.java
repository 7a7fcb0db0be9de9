/*
 * Stand-in for the SNMP stack's variable binding, which this project does not have: only what
 * the handler, its hooks and the example call.
 */
package com.adventnet.snmp.snmp2;

/**
 * One variable binding: an object identifier and its value.
 */
public class SnmpVarBind {
  private final String oid;
  private Object value;

  /**
   * @param oid the object identifier in dotted form
   * @param value the value, or null for a request that asks for it
   */
  public SnmpVarBind(String oid, Object value) {
    this.oid = oid;
    this.value = value;
  }

  /** @return the object identifier in dotted form */
  public String getOid() {
    return oid;
  }

  /** @return the value */
  public Object getValue() {
    return value;
  }

  /** Sets the value, as a hook does to answer. */
  public void setValue(Object value) {
    this.value = value;
  }
}
