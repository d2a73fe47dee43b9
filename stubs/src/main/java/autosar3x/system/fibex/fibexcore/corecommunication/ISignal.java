// Stand-in for the AUTOSAR 3.x metamodel's I-signal: the system signal or signal group that it carries.
package autosar3x.system.fibex.fibexcore.corecommunication;

public class ISignal {

	AbstractSignal systemSignal;

	public ISignal(AbstractSignal systemSignal) { this.systemSignal = systemSignal; }

	public AbstractSignal getSystemSignal() { return systemSignal; }
}
