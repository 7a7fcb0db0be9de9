package com.adventnet.snmp.snmp2.agent;

/**
 * Receives the registration of a handler.
 */
public interface RegistrationListener {
  /** Called when a handler registers. */
  void registrationPerformed(RegistrationEvent e);
}
