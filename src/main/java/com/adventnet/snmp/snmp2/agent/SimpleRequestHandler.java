/*
 * Dispatches SNMP get, get-next and set requests over a batch of variable bindings. Each entry
 * method takes the parallel varbind and leaf-node vectors from the event and hands them to a list
 * method. The list method walks the two vectors by index and calls an empty per-varbind hook for
 * each pair. Each AgentSnmpException or RuntimeException from a hook becomes a VarBindAndFailure
 * tagged with its position, and the collected list is stored on the event. Set processing also
 * persists through the single UpdateListener field, with timing controlled by writeEachTime.
 * Registration publishes the OID and sub-id list returned by overridable getters.
 */
package com.adventnet.snmp.snmp2.agent;

import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.adventnet.utilities.common.UpdateListener;
import com.adventnet.utils.agent.InstrumentHandlerInterface;
import com.adventnet.utils.agent.TableModelListenerExt;
import com.adventnet.utils.agent.utils;

import java.util.Hashtable;
import java.util.Vector;

/**
 * <P> <code>SimpleRequestHandler</code> is the default (base) implementation of
 * <code>VarBindRequestListener</code>, which is handy for easily adding individual objects to SNMP
 * agent framework using this package.</P>
 */
public class SimpleRequestHandler implements VarBindRequestListener {
  /**
   * When true, processSetRequest calls writeIntoFile after every varbind that succeeds. When false
   * (the default), it writes once, only after a batch with no failure.
   */
  boolean writeEachTime = false;


  public void setWriteEachTime(boolean writeEachTime) {
    this.writeEachTime = writeEachTime;
  }

  public boolean isWriteEachTime() {
    return writeEachTime;
  }
  /**
   * <P> Retrieves the object hash</P>.
   * This method is no more applicable.
   * @return null
   */
  public static Hashtable getMibVarHash() {
    return null;
  }

  /**
   * <P>
   * Retrieves the objects persisted inside the handler as a hash table. This hashtable is ideal to
   * look up for an object entry using the index as key. The key values are of the form:
   * LeafName.<index> . Typically used to provide single instance objects like sysDescr, snmpInPkts,
   * ... .
   * </P>
   * @return Hashtable containing all the object values for this handler; null by default.
   */
  public Hashtable getObjectHash() {
    return null;
  }

  /**
   * <P> Retrieves the entries of object types supported by this receiver as a hash hable. The
   * entries should be OID like required by the TableUtilityListener. For example the entries can be
   * <code>.1.2.3.4.5.1.2.x <object namespace name></code> ..etc. Where x is the one of the leaf
   * values supported by <object namespace name> , typically object type <MibObjectType>. In this
   * case you gotta create list of objects of <MibObjectType> and pass this vector as one of the
   * entry values.</P> Typically used to provide multi instance objects like ifTable, ipNetToMedia
   * ... .
   * @return Hashtable containing all the objects entry types supported by this handler; null by default.
   */
  public Hashtable getObjectTypeHash() {
    return null;
  }


  /**
   * Will be called by an SNMP agent for an SNMP get. Delegates each variable to processGetRequest.
   * @param e VarBindRequestEvent containing information about the SNMP Request.
   */
  public void getRequest(VarBindRequestEvent e) throws AgentSnmpException {
    Vector nodes = e.getLeafNodes();
    Vector varBinds = e.getVarBindList();

    // will be called for each variable
    // check the function specific to ur requirement
    try {
      // Any exception other than AgentSnmpException that escapes the list method, such as a cast
      // error from the vectors, is printed here and not passed to the agent.
      processGetRequest(varBinds, nodes, e);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }


  /**
   * Will be called by an SNMP agent for an SNMP get Next. Delegates each variable to processGetNextRequest.
   * @param e VarBindRequestEvent containing information about the SNMP Request.
   */
  public void getNextRequest(VarBindRequestEvent e) throws AgentSnmpException {
    // Both overloads behave the same, because the two-argument form never reads its AgentResource.
    getNextRequest(e, null);
  }

  /**
   * Will be called by an SNMP agent for an SNMP get Next. Delegates each variable to processGetNextRequest.
   * @param e VarBindRequestEvent containing information about the SNMP Request.
   */
  public void getNextRequest(VarBindRequestEvent e, AgentResource r) throws AgentSnmpException {
    Vector nodes = e.getLeafNodes();
    Vector varBinds = e.getVarBindList();

    // will be called for each variable
    // check the function specific to ur requirement
    try {
      processGetNextRequest (varBinds, nodes, e);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }


  /**
   * Will be called by an SNMP agent for an SNMP set. Delegates each variable to processSetRequest.
   * @param e VarBindRequestEvent containing information about the SNMP Request.
   */
  public void setRequest(VarBindRequestEvent e) throws AgentSnmpException {
    Vector nodes = e.getLeafNodes();
    Vector varBinds = e.getVarBindList();

    // will be called for each variable
    // check the function specific to ur requirement
    try {
      processSetRequest(varBinds, nodes, e);
    } catch (Exception ex) {
      ex.printStackTrace();
    }

  }



  /**
   * Registers this handler with the given registration listener
   * @param listener the registration listener
   */
  public void addRegistrationListener(RegistrationListener listener) {
    int [] oidRep = getOidRep();
    // The OID comes from getOidRep and the sub-ids from getSubidList. Both return null here, so a
    // subclass supplies them, and the event is sent with the action "modify".
    listener.registrationPerformed (new RegistrationEvent (this,utils.intArrayToString (oidRep), getSubidList (),"modify"));
  }



  /**
   * Does nothing by default.
   * @param listener the registratation listener
   */
  public void removeRegistrationListener(RegistrationListener listener) {
  }

  //dummy methods. The user should override these methods to provide implementation
  protected void processGetRequest(SnmpVarBind varBind,AgentNode node,VarBindRequestEvent e) throws AgentSnmpException {

  }

  /**
   * The vectors must be aligned by index. The loop runs over varBinds.size(), so extra nodes are
   * ignored, and fewer nodes than varbinds makes elementAt throw ArrayIndexOutOfBoundsException.
   */
  protected void processGetRequest( Vector varBinds, Vector nodes, VarBindRequestEvent e) {

    //this vector should not be null to avoid null pointer exception in the snmp engine
    Vector failureVector = new Vector ();
    SnmpVarBind varBind = null;
    AgentNode node = null;
    // will be called for each variable
    // check the function specific to ur requirement
    for (int i=0;i< varBinds.size();i++) {
      node = (AgentNode)nodes.elementAt(i);
      varBind = (SnmpVarBind)varBinds.elementAt(i);
      try {
        processGetRequest (varBind,node,e);
      } catch (AgentSnmpException ex) {
        // Every failure marks the event's entry for removal, but a failure is recorded only
        // outside rollback. For example, with three varbinds where index 1 fails outside rollback,
        // the failed list holds one entry for index 1 and index 2 is still processed.
        e.setRemoveEntry (true);
        if(!e.isRollback())
          failureVector.addElement(new VarBindAndFailure(ex, i));
      } catch (RuntimeException ex) {
        e.setRemoveEntry (true);
        if(!e.isRollback())
          failureVector.addElement(new VarBindAndFailure(new AgentSnmpException(ex.toString()), i));
      }
    }
    e.setFailedList(failureVector);
  }

  protected void processSetRequest(SnmpVarBind varBind,AgentNode node,VarBindRequestEvent e) throws AgentSnmpException {

  }

  protected void processSetRequest(Vector varBinds, Vector nodes, VarBindRequestEvent e) {
    Vector failureVector = new Vector ();
    SnmpVarBind varBind = null;
    AgentNode node = null;
    // will be called for each variable
    // check the function specific to ur requirement
    for (int i = 0; i < varBinds.size(); i++) {
      node = (AgentNode) nodes.elementAt(i);
      varBind = (SnmpVarBind) varBinds.elementAt(i);

      try {
        processSetRequest (varBind, node, e);
      } catch (AgentSnmpException ex) {
        // Unlike get and get-next, the first set failure stops the loop. With four varbinds where
        // index 2 fails, indexes 0 and 1 are applied and index 3 is never seen. The failed list
        // then holds only index 2.
        failureVector.addElement(new VarBindAndFailure(ex, i));
        break;
      } catch (RuntimeException ex) {
        failureVector.addElement(new VarBindAndFailure(new AgentSnmpException(ex.toString()), i));
        break;
      }
      // In per-varbind mode, indexes already applied before a failure have already been written,
      // so a later break does not undo those writes.
      if (writeEachTime) {
        writeIntoFile();
      }
    }
    e.setFailedList(failureVector);
    // In batch mode, a single write happens only when every varbind succeeded. A failure anywhere
    // skips persistence entirely.
    if ((!writeEachTime) && (failureVector.size() == 0)) {
      writeIntoFile();
    }


  }

  /**
   * This does nothing when no UpdateListener is registered, so a set without a listener changes
   * nothing beyond what the hooks themselves do.
   */
  protected void writeIntoFile() {
    if (listener != null) {
      listener.writeIntoFile();
    }
  }

  protected void processGetNextRequest(SnmpVarBind varBind,AgentNode node,VarBindRequestEvent e) throws AgentSnmpException {

  }

  /**
   * Failures here neither set removeEntry nor check rollback, and the loop continues past them.
   * The failed list therefore holds one entry per failing index.
   */
  protected void processGetNextRequest( Vector varBinds, Vector nodes, VarBindRequestEvent e) {

    Vector failureVector = new Vector ();
    SnmpVarBind varBind = null;
    AgentNode node = null;
    // will be called for each variable
    // check the function specific to ur requirement
    for (int i=0;i< varBinds.size();i++) {
      node = (AgentNode)nodes.elementAt(i);
      varBind = (SnmpVarBind)varBinds.elementAt(i);

      try {
        processGetNextRequest (varBind,node,e);
      } catch (AgentSnmpException ex) {
        failureVector.addElement(new VarBindAndFailure(ex, i));
      } catch (RuntimeException ex) {
        failureVector.addElement(new VarBindAndFailure(new AgentSnmpException(ex.toString()), i));
      }
    }
    e.setFailedList(failureVector);
  }

  /**
   * A null return is the default. A subclass returns its registration OID as subidentifiers, which
   * addRegistrationListener converts to a string.
   */
  public int [] getOidRep() {
    return null;
  }

  /**
   * A null return is the default. A subclass returns the sub-identifiers passed in the
   * RegistrationEvent.
   */
  protected int []getSubidList () {
    return null;
  }

  /**
   * Only one listener is held: addUpdateListener replaces any earlier one and removeUpdateListener
   * clears it. writeIntoFile reads this field on every persistence call.
   */
  protected UpdateListener listener = null;

  public void addUpdateListener(UpdateListener listener) {
    this.listener = listener;
  }

  public UpdateListener getUpdateListener() {
    return listener;
  }

  public void removeUpdateListener() {
    listener = null;
  }

  /**
   * The instrument handler and table listener are only stored and returned by the accessors below;
   * this class never calls them.
   */
  protected InstrumentHandlerInterface instrumentHandler = null;
  protected TableModelListenerExt tableListener = null;
  public InstrumentHandlerInterface getInstrument() {
    return instrumentHandler;
  }

  public TableModelListenerExt getTableListener() {
    return tableListener;
  }

  public void addInstrumentHandler(InstrumentHandlerInterface inst) {
    instrumentHandler = inst;
  }

  /**
   * Calling this again replaces the earlier table listener rather than adding a second one.
   */
  public void addTableListener(TableModelListenerExt listener) {
    tableListener = listener;
  }
}
