// Stand-in for the AUTOSAR 3.x metamodel's system signal: its length in bits.
package autosar3x.system.fibex.fibexcore.corecommunication;

public class SystemSignal implements AbstractSignal {

	Integer length;

	public SystemSignal(Integer length) { this.length = length; }

	public Integer getLength() { return length; }
}
