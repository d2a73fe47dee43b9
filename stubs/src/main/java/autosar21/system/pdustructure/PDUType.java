// Stand-in for the AUTOSAR 2.1 metamodel's PDU: its name, its length in bytes and the signal positions mapped into it.
package autosar21.system.pdustructure;

import java.util.ArrayList;
import java.util.List;

public class PDUType {

	String shortName;
	Integer pduLength;
	List<SignalPosition> includedSignals = new ArrayList<SignalPosition>();

	public PDUType(String shortName, Integer pduLength) {
		this.shortName = shortName;
		this.pduLength = pduLength;
	}

	public String getShortName() { return shortName; }
	public Integer getPDULength() { return pduLength; }
	public List<SignalPosition> getIncludedSignals() { return includedSignals; }
}
