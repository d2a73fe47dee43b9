// Stand-in for the AUTOSAR 3.x metamodel's system signal group: the system signals that it groups.
package autosar3x.system.fibex.fibexcore.corecommunication;

import java.util.ArrayList;
import java.util.List;

public class SystemSignalGroup implements AbstractSignal {

	List<SystemSignal> systemSignals = new ArrayList<SystemSignal>();

	public List<SystemSignal> getSystemSignals() { return systemSignals; }
}
