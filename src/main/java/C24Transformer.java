/*
 * Parses a message payload into a C24 object, optionally validates it, runs a configured transform
 * with one input and one output over it, and writes the result out as a string. setTransform must
 * be called before doTransform, because doTransform reads the transform's input type to choose
 * what to parse. A payload that is already a ComplexDataObject skips parsing. Validation and I/O
 * failures are rethrown as RuntimeException, and main runs this flow on a classpath resource.
 */
import biz.c24.io.api.C24;
import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.ValidationException;
import biz.c24.io.api.transform.Transform;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

public class C24Transformer {
	
	/**
	 * Both flags default to true, so input and output are validated unless a setter turns them
	 * off.
	 */
	private boolean validateInput = true;
	private boolean validateOutput = true;
	
	/**
	 * Stays null until setTransform succeeds; doTransform dereferences it whenever the payload
	 * must be parsed.
	 */
	private Transform transform = null;
	
	public void setTransform(String transformClassName) throws InstantiationException, IllegalAccessException, ClassNotFoundException{
		setTransform(Class.forName(transformClassName));
	}
	
	public void setTransform(Class<?> transformClass) throws InstantiationException, IllegalAccessException{
		if(!Transform.class.isAssignableFrom(transformClass)){
			throw new IllegalArgumentException(transformClass.getName() + " is not a valid C24 Transform");
		}
		// Class.newInstance needs an accessible no-argument constructor, otherwise it throws one
		// of the declared exceptions.
		Transform candidate = (Transform)transformClass.newInstance();
		// Checked before the assignment below, so a rejected candidate leaves any earlier
		// transform in place.
		if(candidate.getInputCount() != 1 || candidate.getOutputCount() != 1){
			throw new IllegalArgumentException("The Mule C24Transformer only currently supports 1:1 transformations");
		}
		transform = candidate;
	}
	
	public void setValidateInput(boolean validate){
		this.validateInput = validate;
	}
	
	public void setValidateOutput(boolean validate){
		this.validateOutput = validate;
	}
	
	public Object doTransform(Object obj, String encoding){
		try {
			ComplexDataObject src = null;
			if(obj instanceof ComplexDataObject){
				src = (ComplexDataObject)obj;
			}else{
				// The parser's target class is the type of the transform's only input, so the
				// payload must be in that format.
				C24.C24Reader<? extends ComplexDataObject> reader = C24.parse(transform.getInput(0).getType().getValidObjectClass());
				// With a null encoding the reader keeps its default.
				if(encoding != null){
					reader.using(encoding);
				}
				if(obj instanceof java.io.Reader){
					src = reader.from((java.io.Reader)obj);
				}else if(obj instanceof InputStream){
					src = reader.from((InputStream)obj);
				}else if(obj instanceof String){
					src = reader.from((String)obj);
				}else{
					throw new RuntimeException("Unsupported payload type: "+obj.getClass().getName());
				}
			}

			if(validateInput){
				C24.validate(src);
			}
			// The cast assumes the transform's single output is a ComplexDataObject.
			ComplexDataObject result = (ComplexDataObject)C24.transform(src, transform);
			if(validateOutput){
				C24.validate(result);
			}
			StringWriter writer = new StringWriter();
			C24.write(result).to(writer);
			return writer.toString();
		} catch (ValidationException vEx) {
			throw new RuntimeException("Message is invalid", vEx);
		} catch (IOException e) {
			throw new RuntimeException("Message is invalid", e);
		}

	}

	public static void main(String[] args) throws InstantiationException, IllegalAccessException, ClassNotFoundException, IOException {
		C24Transformer transformer = new C24Transformer();
		transformer.setTransform("biz.c24.io.gettingstarted.transform.GenerateContactListTransform");
		
		try (InputStream iStream = C24Transformer.class.getResourceAsStream("/Customers.xml")) {
			String result = (String) transformer.doTransform(iStream, null);
			
			System.out.println(result);
		}
	}
}
