// Stand-in for the AUTOSAR 2.1 metamodel's signal position: a system signal's start bit in the PDU that holds it.
package autosar21.system.pdustructure;

public class SignalPosition {

	String shortName;
	PDUType pduType;
	Integer startPosition;
	SystemSignal systemSignal;

	public SignalPosition(String shortName, PDUType pduType, Integer startPosition, SystemSignal systemSignal) {
		this.shortName = shortName;
		this.pduType = pduType;
		this.startPosition = startPosition;
		this.systemSignal = systemSignal;
	}

	public String getShortName() { return shortName; }
	public PDUType getPDUType() { return pduType; }
	public Integer getStartPosition() { return startPosition; }
	public SystemSignal getSystemSignal() { return systemSignal; }
}
