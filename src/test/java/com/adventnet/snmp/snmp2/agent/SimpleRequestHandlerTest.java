/*
 * Tests SimpleRequestHandler by subclassing it with Recorder, whose hooks log each varbind and
 * node pair they receive and throw at chosen zero-based call positions. Each test builds a
 * VarBindRequestEvent from aligned vectors made by varBinds and nodes, runs get, get-next or set,
 * and then checks the hook calls, the event's failed list and the removal flag. Counter counts
 * writeIntoFile calls, so the set tests can check when the update listener fires.
 */
package com.adventnet.snmp.snmp2.agent;

import static org.junit.Assert.*;

import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.adventnet.utilities.common.UpdateListener;

import java.util.Arrays;
import java.util.Vector;
import org.junit.Test;

public class SimpleRequestHandlerTest {
  /** Records the pairs its hooks are handed and fails at the positions in failAt. */
  static class Recorder extends SimpleRequestHandler {
    final Vector seenVarBinds = new Vector();
    final Vector seenNodes = new Vector();
    final Vector thrown = new Vector();
    /**
     * Positions count hook calls made so far, starting at 0; an empty array means no call fails.
     */
    int[] failAt = {};
    /**
     * When set, the failing call throws an unchecked IllegalStateException that is not logged in
     * thrown.
     */
    boolean runtime;

    void hook(SnmpVarBind varBind, AgentNode node) throws AgentSnmpException {
      // The position is read before the pair is logged, so the first call is 0 and a failing pair
      // is still logged.
      int position = seenVarBinds.size();
      seenVarBinds.addElement(varBind);
      seenNodes.addElement(node);
      for (int i : failAt) {
        if (i == position) {
          if (runtime) {
            throw new IllegalStateException("bad value " + position);
          }
          // Kept in thrown so a test can check that the handler stores this same instance.
          AgentSnmpException ex = new AgentSnmpException("fail " + position);
          thrown.addElement(ex);
          throw ex;
        }
      }
    }

    protected void processGetRequest(SnmpVarBind v, AgentNode n, VarBindRequestEvent e) throws AgentSnmpException {
      hook(v, n);
    }

    protected void processGetNextRequest(SnmpVarBind v, AgentNode n, VarBindRequestEvent e) throws AgentSnmpException {
      hook(v, n);
    }

    protected void processSetRequest(SnmpVarBind v, AgentNode n, VarBindRequestEvent e) throws AgentSnmpException {
      hook(v, n);
    }
  }

  static class Counter implements UpdateListener {
    int writes;

    public void writeIntoFile() {
      writes++;
    }
  }

  static Vector varBinds(int count) {
    Vector v = new Vector();
    for (int i = 0; i < count; i++) {
      v.addElement(new SnmpVarBind(".1.3.6.1." + i, null));
    }
    return v;
  }

  static Vector nodes(int count) {
    Vector v = new Vector();
    for (int i = 0; i < count; i++) {
      v.addElement(new AgentNode(".1.3.6.1." + i));
    }
    return v;
  }

  /**
   * getFailedList is null until the handler sets it, so this relies on the request having run.
   */
  static VarBindAndFailure failure(VarBindRequestEvent e, int k) {
    return (VarBindAndFailure) e.getFailedList().elementAt(k);
  }

  @Test
  public void getRecordsFailuresOutsideRollbackAndAlwaysMarksRemoval() throws Exception {
    Recorder h = new Recorder();
    h.failAt = new int[] {1};
    Vector vbs = varBinds(3);
    Vector ns = nodes(3);
    VarBindRequestEvent e = new VarBindRequestEvent(vbs, ns, false);
    h.getRequest(e);
    // All three pairs are expected in order, so get goes on after the failure at position 1.
    assertEquals(vbs, h.seenVarBinds);
    assertEquals(ns, h.seenNodes);
    assertEquals(1, e.getFailedList().size());
    assertEquals(1, failure(e, 0).getIndex());
    assertSame(h.thrown.elementAt(0), failure(e, 0).getException());
    assertTrue(e.isRemoveEntry());

    Recorder r = new Recorder();
    r.failAt = new int[] {1};
    // Reuses the same vectors with rollback on; no failure is expected to be recorded, yet the
    // removal flag is still expected.
    VarBindRequestEvent rollback = new VarBindRequestEvent(vbs, ns, true);
    r.getRequest(rollback);
    assertEquals(0, rollback.getFailedList().size());
    assertTrue(rollback.isRemoveEntry());
  }

  @Test
  public void getNextListsEveryFailureThroughBothOverloads() throws Exception {
    // Pass 0 calls the one-argument get-next and pass 1 calls the one taking an AgentResource;
    // both must behave the same.
    for (int overload = 0; overload < 2; overload++) {
      Recorder h = new Recorder();
      h.failAt = new int[] {0, 1};
      VarBindRequestEvent e = new VarBindRequestEvent(varBinds(3), nodes(3), false);
      if (overload == 0) {
        h.getNextRequest(e);
      } else {
        h.getNextRequest(e, new AgentResource());
      }
      // With failures at 0 and 1, all three hooks still run, both failures are listed and no
      // removal is asked.
      assertEquals(3, h.seenVarBinds.size());
      assertEquals(2, e.getFailedList().size());
      assertEquals(0, failure(e, 0).getIndex());
      assertEquals(1, failure(e, 1).getIndex());
      assertFalse(e.isRemoveEntry());
    }
  }

  @Test
  public void setStopsAtFirstFailureAndWritesInBatchMode() throws Exception {
    Recorder h = new Recorder();
    Counter c = new Counter();
    h.addUpdateListener(c);
    h.failAt = new int[] {2};
    VarBindRequestEvent e = new VarBindRequestEvent(varBinds(4), nodes(4), false);
    h.setRequest(e);
    // Positions 0, 1 and 2 run and the failure at 2 ends the set, so there are 3 calls and no
    // write.
    assertEquals(3, h.seenVarBinds.size());
    assertEquals(1, e.getFailedList().size());
    assertEquals(2, failure(e, 0).getIndex());
    assertEquals(0, c.writes);

    Recorder r = new Recorder();
    r.addUpdateListener(c);
    r.failAt = new int[] {1};
    // The unchecked exception at position 1 is expected as one failure at index 1 and must not
    // escape setRequest.
    r.runtime = true;
    VarBindRequestEvent re = new VarBindRequestEvent(varBinds(3), nodes(3), false);
    r.setRequest(re);
    assertEquals(1, re.getFailedList().size());
    assertEquals(1, failure(re, 0).getIndex());
    assertEquals(0, c.writes);

    // h is reused with no failures; one full set of four varbinds is expected to write exactly
    // once.
    h.failAt = new int[] {};
    h.setRequest(new VarBindRequestEvent(varBinds(4), nodes(4), false));
    assertEquals(1, c.writes);
  }

  @Test
  public void setWritesAfterEachSuccessInWriteEachTimeMode() throws Exception {
    Recorder h = new Recorder();
    Counter c = new Counter();
    h.addUpdateListener(c);
    h.setWriteEachTime(true);
    h.failAt = new int[] {2};
    h.setRequest(new VarBindRequestEvent(varBinds(4), nodes(4), false));
    // Positions 0 and 1 succeed before position 2 fails, so each success writes once, giving 2.
    assertEquals(2, c.writes);
  }

  @Test
  public void setWithoutListenerWritesNothing() throws Exception {
    Recorder h = new Recorder();
    Counter c = new Counter();
    h.addUpdateListener(c);
    // After removal, Counter gets no call from the set.
    h.removeUpdateListener();
    h.setRequest(new VarBindRequestEvent(varBinds(2), nodes(2), false));
    assertEquals(0, c.writes);
  }

  @Test
  public void registrationPublishesDottedOidAndSubids() {
    final int[] subids = {1, 2};
    SimpleRequestHandler h = new SimpleRequestHandler() {
      public int[] getOidRep() {
        return new int[] {1, 3, 6, 1, 2, 1, 1};
      }

      protected int[] getSubidList() {
        return subids;
      }
    };
    final Vector events = new Vector();
    h.addRegistrationListener(ev -> events.addElement(ev));
    // The event is expected at once inside addRegistrationListener, with no request sent.
    assertEquals(1, events.size());
    RegistrationEvent ev = (RegistrationEvent) events.elementAt(0);
    assertSame(h, ev.getSource());
    // The sub-identifiers {1,3,6,1,2,1,1} from getOidRep become this dotted form with a leading
    // dot.
    assertEquals(".1.3.6.1.2.1.1", ev.getOid());
    assertTrue(Arrays.equals(subids, ev.getSubidList()));
    assertEquals("modify", ev.getAction());
  }

  @Test
  public void getWithFewerNodesThanVarBindsLetsNothingEscape() throws Exception {
    // Three varbinds meet two nodes; the test passes as long as no exception escapes getRequest.
    new Recorder().getRequest(new VarBindRequestEvent(varBinds(3), nodes(2), false));
  }
}
