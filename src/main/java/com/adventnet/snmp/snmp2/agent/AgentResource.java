package com.adventnet.snmp.snmp2.agent;

/**
 * A resource of the agent, passed to a handler's get-next.
 */
public class AgentResource {
}
