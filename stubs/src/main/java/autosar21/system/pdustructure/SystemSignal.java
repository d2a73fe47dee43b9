// Stand-in for the AUTOSAR 2.1 metamodel's system signal: its name and its length in bits.
package autosar21.system.pdustructure;

public class SystemSignal {

	String shortName;
	Integer signalLength;

	public SystemSignal(String shortName, Integer signalLength) {
		this.shortName = shortName;
		this.signalLength = signalLength;
	}

	public String getShortName() { return shortName; }
	public Integer getSignalLength() { return signalLength; }
}
