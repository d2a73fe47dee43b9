// Stand-in for the AUTOSAR 3.x metamodel's signal I-PDU: its name, its length in bytes and the signal mappings into it.
package autosar3x.system.fibex.fibexcore.corecommunication;

import java.util.ArrayList;
import java.util.List;

public class SignalIPdu {

	String shortName;
	Integer length;
	List<ISignalToIPduMapping> signalToPduMappings = new ArrayList<ISignalToIPduMapping>();

	public SignalIPdu(String shortName, Integer length) {
		this.shortName = shortName;
		this.length = length;
	}

	public String getShortName() { return shortName; }
	public Integer getLength() { return length; }
	public List<ISignalToIPduMapping> getSignalToPduMappings() { return signalToPduMappings; }
}
