/*
 * Plays an SNMP agent's part against a small SimpleRequestHandler subclass: the registration,
 * a get with one failing varbind, a get-next, and a set that is written to a file.
 * Run after the build: java -cp target/classes example/AgentExample.java values.txt
 */
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.adventnet.snmp.snmp2.agent.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

public class AgentExample {
  /** Answers from a table of leaf OID to value. */
  static class TableHandler extends SimpleRequestHandler {
    final Hashtable values = new Hashtable();

    protected void processGetRequest(SnmpVarBind varBind, AgentNode node, VarBindRequestEvent e) throws AgentSnmpException {
      Object value = values.get(node.getOid());
      if (value == null) {
        throw new AgentSnmpException("no such object " + node.getOid());
      }
      varBind.setValue(value);
    }

    /** The agent has resolved the node to the next leaf, so this answers as a get of it. */
    protected void processGetNextRequest(SnmpVarBind varBind, AgentNode node, VarBindRequestEvent e) throws AgentSnmpException {
      processGetRequest(varBind, node, e);
    }

    protected void processSetRequest(SnmpVarBind varBind, AgentNode node, VarBindRequestEvent e) throws AgentSnmpException {
      values.put(node.getOid(), varBind.getValue());
    }

    public int[] getOidRep() {
      return new int[] {1, 3, 6, 1, 2, 1, 1};
    }
  }

  /** A request of a varbind for each oid, resolved to the leaf at the same position. */
  static VarBindRequestEvent request(String[] oids, String[] leaves, Object[] values) {
    Vector varBinds = new Vector();
    Vector nodes = new Vector();
    for (int i = 0; i < oids.length; i++) {
      varBinds.addElement(new SnmpVarBind(oids[i], values == null ? null : values[i]));
      nodes.addElement(new AgentNode(leaves[i]));
    }
    return new VarBindRequestEvent(varBinds, nodes, false);
  }

  static void print(String what, VarBindRequestEvent e) {
    System.out.println(what + ":");
    for (Object o : e.getVarBindList()) {
      System.out.println("  " + ((SnmpVarBind) o).getOid() + " = " + ((SnmpVarBind) o).getValue());
    }
    for (Object o : e.getFailedList()) {
      VarBindAndFailure f = (VarBindAndFailure) o;
      System.out.println("  failed index " + f.getIndex() + ": " + f.getException().getMessage());
    }
  }

  public static void main(String[] args) throws Exception {
    TableHandler handler = new TableHandler();
    handler.values.put(".1.3.6.1.2.1.1.1.0", "demo agent");
    handler.values.put(".1.3.6.1.2.1.1.5.0", "host1");
    handler.addUpdateListener(() -> {
      StringBuilder s = new StringBuilder();
      for (Object oid : new TreeSet(handler.values.keySet())) {
        s.append(oid).append(" = ").append(handler.values.get(oid)).append('\n');
      }
      try {
        Files.write(Paths.get(args[0]), s.toString().getBytes("UTF-8"));
      } catch (IOException ex) {
        throw new UncheckedIOException(ex);
      }
    });
    handler.addRegistrationListener(ev -> System.out.println("registration: oid " + ev.getOid() + ", action " + ev.getAction()));
    String[] get = {".1.3.6.1.2.1.1.1.0", ".1.3.6.1.2.1.1.9.0", ".1.3.6.1.2.1.1.5.0"};
    VarBindRequestEvent e = request(get, get, null);
    handler.getRequest(e);
    print("get", e);
    e = request(new String[] {".1.3.6.1.2.1.1.1", ".1.3.6.1.2.1.1.4"}, new String[] {".1.3.6.1.2.1.1.1.0", ".1.3.6.1.2.1.1.5.0"}, null);
    handler.getNextRequest(e);
    print("get-next", e);
    String[] set = {".1.3.6.1.2.1.1.4.0", ".1.3.6.1.2.1.1.6.0"};
    handler.setRequest(request(set, set, new Object[] {"admin@example.org", "rack 4"}));
    System.out.println("set wrote " + args[0] + ":");
    System.out.print(new String(Files.readAllBytes(Paths.get(args[0])), "UTF-8"));
  }
}
