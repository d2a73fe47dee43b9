// Stand-in for the AUTOSAR 3.x metamodel's signal mapping: a signal's start bit in the I-PDU that holds it.
package autosar3x.system.fibex.fibexcore.corecommunication;

public class ISignalToIPduMapping {

	String shortName;
	SignalIPdu signalIPdu;
	Integer startPosition;
	ISignal signal;

	public ISignalToIPduMapping(String shortName, SignalIPdu signalIPdu, Integer startPosition, ISignal signal) {
		this.shortName = shortName;
		this.signalIPdu = signalIPdu;
		this.startPosition = startPosition;
		this.signal = signal;
	}

	public String getShortName() { return shortName; }
	public SignalIPdu getSignalIPdu() { return signalIPdu; }
	public Integer getStartPosition() { return startPosition; }
	public ISignal getSignal() { return signal; }
}
